/*
 * Base for analytics models that turn authentication outcomes into tracking calls. It listens to
 * two flows on the authentication view model in a scope that outlives navigation. On a successful
 * authentication it identifies the user, and for each authentication event it records either a
 * registration or a login. Subclasses must call subscribeToAuthenticationEvents to start
 * listening; identifyUser and trackAccountCreation can also be called directly.
 */
package uk.co.zennevan.ziffit.authentication

import androidx.lifecycle.ViewModel
import com.belnovio.common.analytics.AnalyticsModel
import com.belnovio.common.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.user.model.User

abstract class AuthenticationAnalyticsModel<T : ViewModel>(
    private val trackingManager: TrackingManager,
    private val dispatcherProvider: DispatcherProvider,
    private val navigationIndependentScope: CoroutineScope,
    private val authenticationViewModel: AuthenticationViewModel
) : AnalyticsModel<T>(dispatcherProvider) {

    /**
     * Always passes true as the second argument to the tracking manager's identifyUser.
     */
    protected suspend fun identifyUser(user: User) {
        trackingManager.identifyUser(
            user,
            true
        )
    }

    /** Subscribe to authentication events to trigger tracking of those events **/
    protected fun subscribeToAuthenticationEvents() {
        // Each flow gets its own coroutine, since collecting a still-active flow never returns and
        // would block the other. Calling this again replaces the view model's collections.
        navigationIndependentScope.launch(dispatcherProvider.default) {
            // collectLatest cancels an unfinished identifyUser when a newer user is emitted.
            authenticationViewModel.authenticationSuccessful.collectLatest { user ->
                identifyUser(user)
            }
        }.oncePer(authenticationViewModel, "authenticationSuccessful")
        navigationIndependentScope.launch(dispatcherProvider.default) {
            authenticationViewModel.trackAuthentication.collectLatest { event ->
                trackAccountCreation(event)
            }
        }.oncePer(authenticationViewModel, "trackAuthentication")
    }

    protected suspend fun trackAccountCreation(event: AuthenticationEvent) {
        // A new registration is tagged "social" or "email" from the social flag, so a social
        // sign-up sends "social"; every other event counts as a login.
        if (event.isNewRegistration) {
            trackingManager.trackRegistration(if (event.isSocialAuthentication) "social" else "email")
        } else {
            trackingManager.trackLogin()
        }
    }

}
