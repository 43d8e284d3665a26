/*
 * Covers the registration form, its finish step and the privacy notice, all inside LoginActivity,
 * which openLogin shows on registration first. Each test fills the form through fillIn and creates
 * the account by the button's resource id. The result is then read from the activity, the screen
 * or the user data source, whose consent list is expected to hold one entry, the newsletter.
 * closeScreens after each test ends the activities and drains the main looper.
 */
package uk.co.zennevan.ziffit.authentication

import androidx.activity.ComponentDialog
import androidx.navigation.findNavController
import com.belnovio.common.command.execute
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.authentication.registration.RegistrationFragmentDirections
import uk.co.zennevan.ziffit.authentication.registration.RegistrationViewModel
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.authentication.model.data.RegistrationDto
import uk.co.zennevan.ziffit.data.user.model.ConsentStatus
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.util.UrlUtils
import uk.co.zennevan.ziffit.util.webview.WebViewDialog

/** Create an account, finish registration and the privacy notice, on the registration screens. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /**
     * Full resource id, with the package, so the tap finds the create button itself.
     */
    private val createButton = "#uk.co.zennevan.ziffit.us:id/button_create"

    @After
    fun close() = closeScreens()

    private fun users() = DataProvider.getUserDataSource(RuntimeEnvironment.getApplication())

    /**
     * single() fails the test unless the consent list holds exactly one entry.
     */
    private fun newsletter() = runBlocking { users().fetchCustomerConsents().single().status }

    /**
     * Fields are found by their hint text; the confirmation defaults to the password, so only the
     * mismatch test passes one.
     */
    private fun fillIn(email: String, password: String, confirmation: String = password) {
        type("Enter your first name", "Robin")
        type("Enter your last name", "Hale")
        type("Enter your email address", email)
        type("Enter a password", password)
        type("Enter your password again", confirmation)
    }

    @Test
    fun aNewCustomerCreatesAnAccountAndGetsTheNewsletter() = StandInServers.start().use {
        val activity = openLogin()
        fillIn("robin.hale@example.com", "Secret#Pass9")
        tap(createButton)
        assertTrue(activity.finishedOk())
        assertEquals("robin.hale@example.com", runBlocking { users().getUser()?.email })
        // With the form left as it is, a new customer is signed up for the newsletter.
        assertEquals(ConsentStatus.ENABLED, newsletter())
    }

    @Test
    fun optingOutLeavesTheNewsletterOff() = StandInServers.start().use {
        val activity = openLogin()
        fillIn("robin.hale@example.com", "Secret#Pass9")
        // What the consent checkbox runs when ticked
        activity.screenModel<RegistrationViewModel>().toggleMarketingConsent.execute(true)
        tap(createButton)
        assertTrue(activity.finishedOk())
        assertEquals(ConsentStatus.DISABLED, newsletter())
    }

    @Test
    fun eachPasswordRuleAndADifferentConfirmationAreShown() = StandInServers.start().use {
        val activity = openLogin()
        // "abcdefgh" has 8 lowercase letters and no capital, digit or symbol, so exactly three
        // rules fail; the confirmation differs only in its last letter.
        fillIn("robin.hale@example.com", "abcdefgh", "abcdefgi")
        tap(createButton)
        runUntil { shown("Must contain at least one uppercase letter") }
        assertTrue(shown("Must contain at least one number") && shown("Must contain at least one special character"))
        assertTrue(shown("The passwords don't match."))
        assertFalse(shown("Must be at least 8 characters long") || shown("Must contain at least one lowercase letter"))
        // "AB1!" has a capital, a digit and a symbol but only 4 characters and no lowercase
        // letter, so length and lowercase now fail and uppercase passes.
        type("Enter a password", "AB1!")
        runUntil { shown("Must be at least 8 characters long") && shown("Must contain at least one lowercase letter") }
        assertFalse(shown("Must contain at least one uppercase letter"))
        // None of these failures may close the screen.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aTakenEmailShowsTheServersMessage() = StandInServers.start().use {
        val activity = openLogin()
        fillIn("jane.doe@example.com", "Secret#Pass9")
        tap(createButton)
        // The server already holds an account with this email, so it refuses the registration and
        // its own message shows.
        runUntil { shown("An account with this email address already exists. Please log in.") }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun finishingRegistrationTurnsTheNewsletterOn() = StandInServers.start().use {
        val activity = openLogin()
        // The account is registered and fetched through the data source instead of the form, so
        // the finish step has a user to show.
        runBlocking {
            users().register(RegistrationDto(firstName = "Lee", lastName = "Park", email = "lee.park@example.com", password = "Secret#Pass9"))
            users().fetchUser()
        }
        // Navigates straight to the finish step with the generated direction.
        activity.findNavController(R.id.fragment_nav_host).navigate(RegistrationFragmentDirections.actionRegisterToFinish())
        // The finish screen shows the registered first and last name once it has the user.
        runUntil { shown("Lee Park") }
        tap("Submit")
        assertTrue(activity.finishedOk())
        assertEquals(ConsentStatus.ENABLED, newsletter())
    }

    @Test
    fun thePrivacyNoticeOpensInAWebViewDialog() = StandInServers.start().use {
        val activity = openLogin()
        tap("Privacy Notice")
        // The notice is a dialog destination on the navigation graph; its URL and title travel as
        // the back stack entry's arguments.
        runUntil { activity.destination() == R.id.dialog_privacy_policy }
        val entry = activity.findNavController(R.id.fragment_nav_host).currentBackStackEntry!!
        assertEquals(UrlUtils.privacyPolicyUrl, entry.arguments?.getString("url"))
        assertEquals("Privacy Notice", entry.arguments?.getString("title"))
        // Back closes the notice and leaves the form where it was
        val notice = activity.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<WebViewDialog>().single()
        (notice.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        // Back is sent to the dialog's own dispatcher, so it closes only the notice and the
        // activity stays open.
        runUntil { activity.destination() == R.id.fragment_registration }
        assertFalse(activity.isFinishing)
    }
}
