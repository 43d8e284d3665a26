/*
 * Runs the app's startup work behind the splash screen and reports its progress as a Flow of
 * booleans. The flow emits false at once, then true after the two setup steps finish.
 * Authentication setup runs before tracking setup, so tracking sees whichever user is left after
 * any logout. An IOException in either step is logged instead of thrown, so the flow still emits
 * true after it.
 */
package uk.co.zennevan.ziffit.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataSource
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.user.UserAttributeDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.util.error.LogCenter

class SplashViewModel(
    application: Application,
    private val authenticationDataSource: AuthenticationDataSource,
    private val userAttributeDataSource: UserAttributeDataSource,
    private val userDataSource: UserDataSource,
    private val cartDataSource: CartDataSource,
    private val trackingManager: TrackingManager
) : AndroidViewModel(application) {

    /**
     * Pulls every dependency from DataProvider and the TrackingManager singleton, so the ViewModel
     * can be built from the Application alone.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getAuthenticationDataSource(application),
        DataProvider.getUserAttributeDataSource(application),
        DataProvider.getUserDataSource(application),
        DataProvider.getCartDataSource(application),
        TrackingManager.getInstance()
    )

    /**
     * Resets local user data, user attributes and the cart, and then anonymizes tracking. It runs
     * when startup finds no authenticated user and when authentication setup hits an IOException.
     */
    private suspend fun logout() {
        userDataSource.clearLocalStorage()
        userAttributeDataSource.resetAttributes()
        cartDataSource.resetCart()
        trackingManager.anonymizeUser()
    }

    private suspend fun setupAuthentication() {
        try {
            // Without an installation ID, any locally stored user data is discarded
            val installationId = authenticationDataSource.retrieveInstallationId()
            if (installationId == null) userDataSource.clearLocalStorage()

            authenticationDataSource.handleAppStartup()
            userAttributeDataSource.handleAppStartup()

            val userAttributes = userAttributeDataSource.getUserAttributes()
            // The attributes are read only after both startup handlers have run, so the check uses
            // the state those handlers leave behind.
            if (!userAttributes.authenticated) {
                logout()
            }
        } catch (e: IOException) {
            LogCenter.logError(error = e)
            logout()
        }
    }

    private suspend fun setupTracking() {
        try {
            val user = userDataSource.getUser()
            // With no stored user, tracking is identified anonymously. An IOException here is only
            // logged and does not trigger a logout.
            if (user != null) {
                trackingManager.identifyUser(user = user, fetchUserAttributes = false)
            } else {
                trackingManager.identifyAnonymousUser()
            }
        } catch (e: IOException) {
            LogCenter.logError(error = e)
        }
    }

    fun handleAppStartup(): Flow<Boolean> = flow {
        // Collectors get false before any work starts, so they can tell that startup is still in
        // progress.
        emit(false)

        setupAuthentication()

        setupTracking()

        emit(true)
    }

}
