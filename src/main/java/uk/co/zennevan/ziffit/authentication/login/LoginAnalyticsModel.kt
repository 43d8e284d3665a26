/*
 * Links the login view model to the shared authentication analytics. The same view model is passed
 * to the base class at construction and is assigned to viewModel again on attach, just before
 * authentication events are subscribed.
 */
package uk.co.zennevan.ziffit.authentication.login

import com.belnovio.common.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.authentication.AuthenticationAnalyticsModel

class LoginAnalyticsModel(
    private val loginViewModel: LoginViewModel,
    trackingManager: TrackingManager,
    dispatcherProvider: DispatcherProvider,
    navigationIndependentScope: CoroutineScope
) : AuthenticationAnalyticsModel<LoginViewModel>(
    trackingManager, dispatcherProvider, navigationIndependentScope, loginViewModel
) {

    /**
     * The assignment comes before the subscribe call, so viewModel already holds the login view
     * model when subscribing starts.
     */
    override fun onAttach() {
        viewModel = loginViewModel
        subscribeToAuthenticationEvents()
    }
}
