/*
 * Hosts the login Compose screen, backed by a Google sign-in handler, and reacts to view model
 * events. A back event navigates to the register screen, and a finish event closes the activity
 * with RESULT_OK. An analytics model is attached in onCreate and detached in onDestroy.
 */
package uk.co.zennevan.ziffit.authentication.login

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belnovio.common.coroutines.DispatcherProvider
import com.belnovio.common.coroutines.standard
import androidx.credentials.CredentialManager
import uk.co.zennevan.ziffit.MainViewModel
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.ComposeScreenFragment
import uk.co.zennevan.ziffit.util.sso.GoogleLoginHandler

class LoginFragment : ComposeScreenFragment<LoginViewModel>(LoginViewModel::class.java) {

    /**
     * Activity-scoped view model, fetched once; the isInitialized check keeps an existing
     * instance.
     */
    private lateinit var parentViewModel: MainViewModel
    private lateinit var analyticsModel: LoginAnalyticsModel

    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached.
     */
    private val googleLoginHandler: GoogleLoginHandler by lazy {
        GoogleLoginHandler(
            credentialManager = CredentialManager.create(requireContext())
        )
    }

    @Composable
    private fun NavigationSubscriptions() {
        // A Unit key starts each collector once when it enters composition and cancels it when it
        // leaves.
        LaunchedEffect(Unit) {
            viewModel.back.executedEvents.collect {
                navigate(LoginFragmentDirections.actionLoginToRegister())
            }
        }

        LaunchedEffect(Unit) {
            viewModel.finishAuthenticationProcess.executedEvents.collect {
                // The result is set before finish so the calling activity receives RESULT_OK.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

    private fun initViewModelWithAnalyticsModel() {
        if (!::parentViewModel.isInitialized)
            parentViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Rebuilt on each onCreate. It gets the MainViewModel's scope, so its coroutines follow
        // the activity-scoped model's lifetime rather than the fragment's.
        analyticsModel =
            LoginAnalyticsModel(
                viewModel,
                TrackingManager.getInstance(),
                DispatcherProvider.standard(),
                parentViewModel.viewModelScope
            )

        analyticsModel.onAttach()
    }

    @Composable
    override fun ScreenContent() {
        LoginScreen(viewModel, googleLoginHandler)
        NavigationSubscriptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Login")

        initViewModelWithAnalyticsModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the onAttach made in onCreate.
        analyticsModel.onDetach()
    }
}
