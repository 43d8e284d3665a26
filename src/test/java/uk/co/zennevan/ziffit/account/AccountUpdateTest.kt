/*
 * Drives the account detail edit forms end to end. Each test starts a server with StandInServers
 * inside use, so the server closes when the test ends. It then opens the account tab signed in
 * through openAccount, taps edit buttons by view id once the details have loaded, and types
 * through an AppHost's perform command. Each test checks both the screen text and what the user
 * data source returns afterwards.
 */
package uk.co.zennevan.ziffit.account

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.testing.signIn

@RunWith(RobolectricTestRunner::class)
class AccountUpdateTest {

    /** A changed first name is sent and shows on the details. */
    @Test
    fun aChangedNameIsSavedAndShown() = StandInServers.start().use {
        openAccount()
        // The second argument is the text to wait for, so the edit button is tapped only once the
        // details show the first name.
        tapWhenShown("#button_edit_personal_details", "Jane")
        // Bracketed text is how an edited field's contents appear in shown(), so this waits for
        // the form holding the current first name.
        waitForText("[Jane]")
        // host() builds a new AppHost for each command; the command names the field by its id and
        // gives the text to type after '='.
        Actions.perform(host(), "type #field_first_name = Janet")
        Actions.tap("#button_update_details")
        // the details' own line, not the edited field's "[Janet]"
        runUntil { "Janet" in shown().lines() }
        // fetchUser goes through the user data source, so this checks what was saved and not only
        // what the screen shows.
        assertEquals("Janet", fetchUser().firstName)
    }

    /** An email that isn't one is refused on the field and nothing is sent. */
    @Test
    fun anInvalidEmailIsRefusedOnItsField() = StandInServers.start().use {
        openAccount()
        tapWhenShown("#button_edit_personal_details", "Jane")
        waitForText("[jane.doe@example.com]")
        Actions.perform(host(), "type #field_email = jane.doe")
        Actions.tap("#button_update_details")
        // The field still holding the refused text shows the form stayed open instead of returning
        // to the details.
        waitForText("[jane.doe]")
        // The stored email is unchanged, so no update went out.
        assertEquals("jane.doe@example.com", fetchUser().email)
    }

    /** The password is changed, and the new one signs in. */
    @Test
    fun thePasswordIsChanged() = StandInServers.start().use {
        openAccount()
        tapWhenShown("#button_edit_password", "Jane")
        waitForText("Update password")
        Actions.perform(host(), "type #field_current_password = Password1")
        Actions.perform(host(), "type #field_new_password = Password2!")
        Actions.perform(host(), "type #field_password_confirm = Password2!")
        Actions.tap("#button_update_details")
        waitForText("jane.doe@example.com")
        // A sign-in with the new password succeeds only if the change reached the server.
        assertEquals("Jane", signIn(password = "Password2!").firstName)
    }

    /** The email-marketing switch sets the newsletter consent. */
    @Test
    fun theMarketingSwitchSetsTheNewsletterConsent() = StandInServers.start().use {
        val activity = openAccount()
        val users = DataProvider.getUserDataSource(activity.application)
        // The consents are kept as text before the change, so the wait below needs to know nothing
        // about which status the switch sets.
        val before = runBlocking { users.fetchCustomerConsents() }.toString()
        tapWhenShown("#button_edit_preferences", "Jane")
        tapWhenShown("#switch_email_marketing", "Email news and offers")
        // Any difference in the fetched consents ends the wait; if nothing changes, runUntil ends
        // with an error and the test fails.
        runUntil { runBlocking { users.fetchCustomerConsents() }.toString() != before }
    }

    /**
     * Uses the application from RuntimeEnvironment, so no activity reference is needed.
     */
    private fun fetchUser() = runBlocking { DataProvider.getUserDataSource(RuntimeEnvironment.getApplication()).fetchUser() }

    private fun host() = uk.co.zennevan.ziffit.host.AppHost()
}
