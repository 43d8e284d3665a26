/*
 * Records marketing consent when account creation finishes. After attaching, each executed
 * finishCreateAccount event triggers a trackConsent call that sends the inverse of the marketing
 * opt-out flag.
 */
package uk.co.zennevan.ziffit.authentication.registrationfinish

import com.belnovio.common.analytics.AnalyticsModel
import com.belnovio.common.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.analytics.TrackingManager

class RegistrationFinishAnalyticsModel(
    private val registrationFinishViewModel: RegistrationFinishViewModel,
    private val trackingManager: TrackingManager,
    private val dispatcherProvider: DispatcherProvider,
    private val navigationIndependentScope: CoroutineScope
) : AnalyticsModel<RegistrationFinishViewModel>(dispatcherProvider) {

    private fun subscribeToEvents() {
        // Collection runs in the scope passed in rather than in one owned by this model.
        navigationIndependentScope.launch(dispatcherProvider.default) {
            viewModel.finishCreateAccount.executedEvents.collect {
                // The flag's current value is read at event time, so an opted-out value of true is
                // sent as consent false.
                val consent = !viewModel.isOptedOutFromMarketing.value
                trackingManager.trackConsent(consent)
            }
        }.oncePer(viewModel, "finishCreateAccount")
    }

    override fun onAttach() {
        // Set before subscribeToEvents, whose coroutine reads viewModel.
        viewModel = registrationFinishViewModel
        subscribeToEvents()
    }
}
