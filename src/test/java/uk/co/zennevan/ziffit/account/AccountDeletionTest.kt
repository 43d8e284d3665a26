package uk.co.zennevan.ziffit.account

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.host.AppHost
import uk.co.zennevan.ziffit.testing.runFor
import uk.co.zennevan.ziffit.testing.signIn

@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    private val email = "alex.morgan@example.co.uk"

    /** Goes from the details through the warning and the open trades to the reasons. */
    private fun openReasons() {
        openAccount(email)
        tapWhenShown("Maybe later")
        waitForGone("Maybe later")
        tapWhenShown("#button_initiate_account_delete", email)
        tapWhenShown("#button_continue", "Keep")
        // the user's open trades are shown before the account can go
        waitForText("T200151")
        tapWhenShown("#button_warning_continue", "T200151")
        waitForText("Other")
    }

    /** With the open trades seen, a reason ticked and the password given, the account is deleted. */
    @Test
    fun anAccountIsDeletedWithAReasonAndThePassword() = StandInServers.start().use {
        openReasons()
        tick("The offers are too low")
        tapWhenShown("#button_continue", "The offers are too low")
        waitForText("Yes, delete")
        Actions.perform(AppHost(), "type #field_password = Password1")
        Actions.tap("#button_delete_account")
        waitForText("We've sent a confirmation to $email")
        assertTrue(runCatching { signIn(email) }.isFailure)
    }

    /** Continuing is not possible before a reason is ticked. */
    @Test
    fun noReasonNoContinuing() = StandInServers.start().use {
        openReasons()
        // A finger's tap on the disabled button does nothing: the reasons stay once the app has settled
        val tap = runCatching { Actions.tap("#button_continue") }
        runFor(1000)
        assertTrue(shown(), tap.isFailure && "Why are you leaving?" in shown())
    }

    /** The password reset is sent from the deletion's last step. */
    @Test
    fun thePasswordResetIsSentFromTheLastStep() = StandInServers.start().use {
        openReasons()
        tick("Other")
        tapWhenShown("#button_continue", "Other")
        tapWhenShown("#button_forgot", "Forgot password?")
        waitForText("We've sent you an email with a link to reset your password.")
    }
}
