/*
 * Takes a GB trade paid by PayPal through courier collection on the delivery details screen. It
 * first completes without a phone number to see the field error, then types one, completes again,
 * and checks the confirmation and the referral.
 */
package uk.co.zennevan.ziffit.basket.delivery

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.openGbPaymentForm
import uk.co.zennevan.ziffit.basket.runUntil
import uk.co.zennevan.ziffit.basket.screenText
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.basket.typeInto
import uk.co.zennevan.ziffit.basket.waitForText

/** GB: a trade collected by courier, then the referral that follows the confirmation. */
@RunWith(RobolectricTestRunner::class)
class CourierCollectionTest {

    @Test
    fun aCourierCollectionEndsOnTheConfirmationWithItsTimeAndTheReferral() = StandInServers.start().use {
        val navController = openGbPaymentForm("PayPal")
        tapWhenShown("Submit")
        waitForText("Collect+ at Hyde Park News")
        tapWhenShown("Courier collection")
        runUntil { navController.currentDestination?.id == R.id.fragment_delivery_details }
        tapWhenShown("Complete trade")
        // Completing without a phone number keeps the user on the form with this field error.
        waitForText("Please check this field.")
        typeInto("Phone number", "07700 900123")
        tapWhenShown("Complete trade")
        waitForText("Trade T300001")
        // The expected collection day is the first weekday after today in UTC. dayOfWeek.value
        // runs from 1 (Monday) to 7, so < 6 skips the weekend: from a Friday, the sequence starts
        // on Saturday and stops on Monday.
        val firstDate = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
            .let { generateSequence(it) { d -> d.plusDays(1) }.first { d -> d.dayOfWeek.value < 6 } }
        val text = screenText()
        assertTrue(text, "Collection time" in text && "27 Wharfe View Road" in text)
        assertTrue(text, firstDate.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.UK) in text)
        waitForText("https://refer.example/share/")
    }
}
