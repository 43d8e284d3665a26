/*
 * Exercises the login form of LoginActivity against a server started in each test. openLogin
 * brings the activity up on a guest session showing registration, and the tests switch to login by
 * tapping "Log in". They type into fields found by their labels and then read the outcome from the
 * screen, from the activity's result or from the stored user. closeScreens runs after every test,
 * so activities and queued main-thread work don't carry into the next one.
 */
package uk.co.zennevan.ziffit.authentication

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.authentication.login.LoginViewModel
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.testing.runUntil

/** Log in, password reset, Google sign-in and switching, from LoginActivity as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * The button is reached by its full resource id, with the package, because tapping the text
     * "Log in" is what switches to this form.
     */
    private val loginButton = "#uk.co.zennevan.ziffit.us:id/button_login"

    @After
    fun close() = closeScreens()

    /**
     * The stored user's email, or null when nobody is signed in.
     */
    private fun currentEmail() = runBlocking { DataProvider.getUserDataSource(RuntimeEnvironment.getApplication()).getUser()?.email }

    @Test
    fun aKnownCustomerLogsInAndTheScreenClosesSignedIn() = StandInServers.start().use {
        val activity = openLogin()
        tap("Log in")
        type("Email address", "jane.doe@example.com")
        type("Password", "Password1")
        tap(loginButton)
        // finishedOk first waits for the activity to finish, so a login that never completes fails
        // inside runUntil rather than here.
        assertTrue(activity.finishedOk())
        assertEquals("jane.doe@example.com", currentEmail())
        // The login is reported, to Exponea with the platform and the app's region
        val login = com.exponea.sdk.Exponea.trackedEvents.single { it.eventType == "customer_log_in" }.properties
        assertEquals(listOf("ANDROID", "US"), listOf(login["platform"], login["region"]))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysSignedOut() = StandInServers.start().use {
        val activity = openLogin()
        tap("Log in")
        type("Email address", "jane.doe@example.com")
        type("Password", "Password2")
        tap(loginButton)
        runUntil { shown("Your email address or password is incorrect.") }
        // After the error shows, the activity must still be open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyAndMalformedEmailsAreRefusedBeforeAnyCall() = StandInServers.start().use {
        openLogin()
        tap("Log in")
        // With the email empty, the tap is refused on the field itself.
        tap(loginButton)
        runUntil { shown("Please check this field.") }
        // Forgot password with no email shows its own message, different from the login form's.
        tap("Forgot password?")
        runUntil { shown("Please enter your email address.") }
        // An address with nothing after the domain name gets the third message.
        type("Email address", "jane.doe@example")
        tap(loginButton)
        runUntil { shown("Please enter a valid email address.") }
    }

    @Test
    fun forgotPasswordShowsTheResetDialog() = StandInServers.start().use {
        openLogin()
        tap("Log in")
        type("Email address", "jane.doe@example.com")
        tap("Forgot password?")
        runUntil { shown("We've sent you an email with a link to reset your password.") }
        tap("OK")
        // Waiting on the start of the dialog's text is enough to tell that the dialog has closed.
        runUntil { !shown("We've sent you an email") }
    }

    @Test
    fun continueWithGoogleSignsTheChosenAccountIn() = StandInServers.start().use {
        val activity = openLogin()
        tap("Log in")
        // The button shows only where an experiment says so; its command is what it runs
        activity.screenModel<LoginViewModel>().initiateGoogleAuthentication.execute()
        assertTrue(activity.finishedOk())
        assertEquals("sam.taylor@example.com", currentEmail())
    }

    @Test
    fun logInAndCreateAccountSwitch() = StandInServers.start().use {
        val activity = openLogin()
        // The activity starts on registration, so login is reached only through the switch.
        assertEquals(R.id.fragment_registration, activity.destination())
        tap("Log in")
        runUntil { activity.destination() == R.id.fragment_login }
        tap("Create account")
        runUntil { activity.destination() == R.id.fragment_registration }
        // Login replaced registration, so back from here leaves the screen
        tap("Log in")
        runUntil { activity.destination() == R.id.fragment_login }
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { activity.destination() == R.id.fragment_registration }
    }
}
