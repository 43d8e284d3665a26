/*
 * Checks how the app reacts when the server no longer accepts its token. The first two tests get a
 * token from one server, close it, then call through a second, so the token goes stale between the
 * two use blocks without any expiry. The third test signs in with Google twice on one server and
 * compares the new-registration flag of each answer.
 */
package uk.co.zennevan.ziffit.authentication

import android.os.Looper
import androidx.credentials.CredentialManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServers
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.authentication.AuthenticationLocalDataStore
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.util.sso.GoogleLoginHandler
import java.time.Duration
import uk.co.zennevan.ziffit.testing.consentAnswered

/**
 * Logged out when the session has ended, a refused token replaced and the call sent again, and the server's
 * 201 to a Google sign-in read as a new account. A new stand-in server knows none of the tokens an earlier one gave.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * Getters, so each use looks up the application and the data sources again rather than holding
     * them from an earlier server.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    private val authentication get() = DataProvider.getAuthenticationDataSource(application)
    private val users get() = DataProvider.getUserDataSource(application)

    @After
    fun close() = closeScreens()

    @Test
    fun aSignedInCustomerWhoseSessionEndedIsLoggedOut() {
        // The first server signs the customer in and starts the main screen on its token.
        StandInServers.start().use {
            runBlocking {
                authentication.handleAppStartup()
                authentication.login("jane.doe@example.com", "Password1")
                users.fetchUser()
            }
            // The main screen is up (a token refused before it starts goes unnoticed, as on a device)
            consentAnswered()
            open(Robolectric.buildActivity(MainActivity::class.java))
            // Lets the main screen's startup work run for two seconds while the first server is
            // still up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        StandInServers.start().use {
            // The call on the second server presents the old token, which that server refuses; the
            // app then shows the expiry toast and drops the stored user.
            runBlocking { DataProvider.getCartDataSource(application).fetchCart() }
            runUntil { ShadowToast.getTextOfLatestToast() == "Your session has expired" }
            assertNull(runBlocking { users.getUser() })
        }
    }

    @Test
    fun aRefusedGuestTokenIsReplacedAndTheCallSentAgain() {
        val store = AuthenticationLocalDataStore.getInstance(application)
        // Only the guest token's text is kept; the server that issued it closes when this use
        // block ends.
        val refused = StandInServers.start().use {
            runBlocking { authentication.handleAppStartup() }
            store.getAccessToken()!!.token
        }
        StandInServers.start().use {
            // The cart call still returns an empty cart and the stored token has changed, so the
            // refused token was replaced and the call repeated.
            assertEquals(0, runBlocking { DataProvider.getCartDataSource(application).fetchCart() }.items.size)
            assertNotEquals(refused, store.getAccessToken()!!.token)
        }
    }

    @Test
    fun aGoogleAccountNewToTheServerIsANewRegistration() = StandInServers.start().use {
        val activity = openLogin()
        val google = GoogleLoginHandler(CredentialManager.create(activity))
        runBlocking {
            // Each sign-in asks the data source for a fresh nonce, signs in with Google, then
            // sends the returned id token and names to the server.
            suspend fun signIn() = (google.signIn(authentication.getOidcNonce(), activity) as GoogleLoginHandler.Success)
                .let { authentication.oidcLogin(it.idToken, it.givenName, it.familyName).newRegistration }
            // The first sign-in of this account on this server is a registration; the second, with
            // the account now known, is not.
            assertTrue(signIn())
            assertFalse(signIn())
        }
    }
}
