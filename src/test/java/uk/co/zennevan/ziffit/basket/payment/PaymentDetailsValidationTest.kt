package uk.co.zennevan.ziffit.basket.payment

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.openBankTransferForm
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.basket.typeInto
import uk.co.zennevan.ziffit.basket.waitForText
import uk.co.zennevan.ziffit.testing.runUntil

/** The payment form's prompts and checks: required fields, a confirmation that differs, then the server's own rule, whose Retry sends the form again. */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailsValidationTest {

    @Test
    fun missingMismatchedAndServerRefusedEntriesStopTheForm() = StandInServers.start().use {
        val navController = openBankTransferForm()
        // The mandatory name field keeps its prompt
        waitForText("Name on the account")
        tapWhenShown("Submit")
        waitForText("Please check this field.")

        typeInto("The name on your bank account", "Jane Doe")
        typeInto("Your bank account number", "12345678")
        typeInto("Confirm Your bank account number", "12345679")
        typeInto("Your 9-digit routing number", "011000015")
        tapWhenShown("Submit")
        waitForText("The entries don't match.")

        typeInto("Confirm Your bank account number", "12345678")
        typeInto("Your 9-digit routing number", "011000016")
        tapWhenShown("Submit")
        waitForText("Please enter a valid 9-digit routing number.")
        assertEquals(R.id.fragment_payment_details, navController.currentDestination?.id)

        // The refusal's Retry sends the corrected form again
        typeInto("Your 9-digit routing number", "011000015")
        tapWhenShown("Retry")
        runUntil { navController.currentDestination?.id != R.id.fragment_payment_details }
    }
}
