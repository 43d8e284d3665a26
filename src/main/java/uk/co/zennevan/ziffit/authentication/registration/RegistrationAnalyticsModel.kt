/*
 * Sends registration analytics: attaching sets the view model and starts the shared authentication
 * subscriptions. It then forwards every consent value emitted by trackConsentAccepted to the
 * tracking manager. Each forward runs on the default dispatcher.
 */
package uk.co.zennevan.ziffit.authentication.registration

import com.belnovio.common.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.authentication.AuthenticationAnalyticsModel

class RegistrationAnalyticsModel(
    private val registrationViewModel: RegistrationViewModel,
    private val trackingManager: TrackingManager,
    private val dispatcherProvider: DispatcherProvider,
    private val navigationIndependentScope: CoroutineScope
) : AuthenticationAnalyticsModel<RegistrationViewModel>(
    trackingManager,
    dispatcherProvider,
    navigationIndependentScope,
    registrationViewModel
) {

    private fun subscribeToRegistrationEvents() {
        // Collected in navigationIndependentScope, so this collection lasts as long as the view
        // model, not this model.
        navigationIndependentScope.launch(dispatcherProvider.default) {
            // Each emitted value is tracked unchanged, so repeated emissions lead to repeated
            // trackConsent calls.
            viewModel.trackConsentAccepted.collect { consent ->
                trackingManager.trackConsent(consent)
            }
        }.oncePer(viewModel, "trackConsentAccepted")
    }

    override fun onAttach() {
        // Assigned before subscribing because the registration subscription reads viewModel once
        // its coroutine starts.
        viewModel = registrationViewModel
        subscribeToAuthenticationEvents()
        subscribeToRegistrationEvents()
    }
}
