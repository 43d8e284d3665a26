/*
 * Hosts the registration Compose screen and turns the view model's one-shot command events into
 * navigation or activity results. On creation it reads from the activity intent whether
 * authentication was requested from the basket, passes that flag to the view model, and attaches
 * an analytics model built on the same view model. While the screen is composed, each event stream
 * is collected in its own effect. The analytics model is detached when the fragment is destroyed.
 */
package uk.co.zennevan.ziffit.authentication.registration

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belnovio.common.command.execute
import com.belnovio.common.coroutines.DispatcherProvider
import com.belnovio.common.coroutines.standard
import androidx.credentials.CredentialManager
import kotlinx.coroutines.flow.collectLatest
import uk.co.zennevan.ziffit.MainViewModel
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.UrlUtils
import uk.co.zennevan.ziffit.util.baseview.ComposeScreenFragment
import uk.co.zennevan.ziffit.util.sso.GoogleLoginHandler

class RegistrationFragment :
    ComposeScreenFragment<RegistrationViewModel>(
        viewModelClass = RegistrationViewModel::class.java,
    ) {
    private var requestedOnBasket = false

    /**
     * Lazy, so requireContext is only called once the screen first composes, when the fragment is
     * attached.
     */
    private val googleLoginHandler: GoogleLoginHandler by lazy {
        GoogleLoginHandler(CredentialManager.create(requireContext()))
    }

    private lateinit var analyticsModel: RegistrationAnalyticsModel
    private lateinit var parentViewModel: MainViewModel

    @Composable
    private fun NavigationSubscriptions() {
        // Each effect starts when this composable enters composition and is cancelled when it
        // leaves, so events are handled only while the screen is shown.
        LaunchedEffect(Unit) {
            viewModel.back.executedEvents.collectLatest { requireActivity().finish() }
        }
        LaunchedEffect(Unit) {
            viewModel.navigateToLogin.executedEvents.collectLatest { navigate(RegistrationFragmentDirections.actionRegisterToLogin()) }
        }
        LaunchedEffect(Unit) {
            viewModel.navigateToPrivacyPolicy.executedEvents.collectLatest {
                navigate(
                    RegistrationFragmentDirections.actionRegisterToPrivacyPolicy(
                        getString(R.string.title_privacy),
                        UrlUtils.privacyPolicyUrl,
                    ),
                )
            }
        }
        LaunchedEffect(Unit) {
            viewModel.finishAuthenticationProcess.executedEvents.collectLatest {
                requireActivity().apply {
                    // The result is set before finishing so that the launching activity receives
                    // RESULT_OK; the back event finishes without setting one.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        LaunchedEffect(Unit) {
            viewModel.navigateToRegistrationFinish.executedEvents.collectLatest { navigate(
                RegistrationFragmentDirections.actionRegisterToFinish(),
            ) }
        }
    }

    private fun initViewModelWithAnalyticsModel() {
        // The activity-scoped MainViewModel is fetched only once, but the analytics model is
        // rebuilt on every call.
        if (!::parentViewModel.isInitialized) {
            parentViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        }
        analyticsModel =
            RegistrationAnalyticsModel(
                viewModel,
                TrackingManager.instance,
                DispatcherProvider.standard(),
                parentViewModel.viewModelScope,
            )
        analyticsModel.onAttach()
    }

    @Composable
    override fun ScreenContent() {
        RegistrationScreen(viewModel, googleLoginHandler)
        NavigationSubscriptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Register")
        // With no activity, no intent or no extra, the flag stays false.
        activity?.let { activity ->
            requestedOnBasket =
                activity.intent?.getBooleanExtra("AUTH_REQUESTED_ON_BASKET", false) == true
        }
        viewModel.requestedOnBasket.execute(requestedOnBasket)

        initViewModelWithAnalyticsModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on onCreate having initialised analyticsModel; otherwise this access throws.
        analyticsModel.onDetach()
    }
}
