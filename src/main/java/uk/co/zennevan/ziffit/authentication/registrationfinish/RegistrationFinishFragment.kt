/*
 * Fragment that hosts the registration finish Compose screen and turns its view-model events into
 * navigation or an activity result. In onCreate it records a screen view and builds and attaches a
 * RegistrationFinishAnalyticsModel around the screen's view model. onDestroy detaches that model,
 * so attach and detach bracket the fragment's life.
 */
package uk.co.zennevan.ziffit.authentication.registrationfinish

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belnovio.common.coroutines.DispatcherProvider
import com.belnovio.common.coroutines.standard
import kotlinx.coroutines.flow.collectLatest
import uk.co.zennevan.ziffit.MainViewModel
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.UrlUtils
import uk.co.zennevan.ziffit.util.baseview.ComposeScreenFragment

class RegistrationFinishFragment : ComposeScreenFragment<RegistrationFinishViewModel>(
    RegistrationFinishViewModel::class.java,
) {

    private lateinit var analyticsModel: RegistrationFinishAnalyticsModel
    private lateinit var parentViewModel: MainViewModel

    @Composable
    override fun ScreenContent() {
        RegistrationFinishScreen(viewModel)
        NavigationSubscriptions()
    }

    @Composable
    private fun NavigationSubscriptions() {
        // Keyed on Unit, so the collector starts once when the composable enters composition and
        // is not restarted on recomposition.
        LaunchedEffect(Unit) {
            viewModel.navigateToPrivacyPolicy.executedEvents.collectLatest {
                val toPrivacyPolicy =
                    RegistrationFinishFragmentDirections.actionRegisterFinishToPrivacyPolicy(
                        getString(R.string.title_privacy),
                        UrlUtils.privacyPolicyUrl,
                    )
                navigate(
                    directions = toPrivacyPolicy,
                )
            }
        }

        // This is a separate effect because each collectLatest suspends for as long as its flow
        // runs, so one effect could not collect both flows.
        LaunchedEffect(Unit) {
            viewModel.successfulAccountCreation.collectLatest {
                // On success the host activity closes with RESULT_OK, so its caller sees the
                // registration as done.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Finish Register")
        initViewModelWithAnalyticsModel()
    }

    private fun initViewModelWithAnalyticsModel() {
        // The activity-scoped MainViewModel is fetched only when the field is still unset.
        if (!::parentViewModel.isInitialized) {
            val activity = requireActivity()
            parentViewModel =
                ViewModelProvider(activity).get(MainViewModel::class.java)
        }

        analyticsModel = RegistrationFinishAnalyticsModel(
            registrationFinishViewModel = viewModel,
            trackingManager = TrackingManager.getInstance(),
            dispatcherProvider = DispatcherProvider.standard(),
            navigationIndependentScope = parentViewModel.viewModelScope
        )

        analyticsModel.onAttach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches onAttach in onCreate, which always sets analyticsModel before this runs.
        analyticsModel.onDetach()
    }
}
