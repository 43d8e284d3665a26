/*
 * Completes a signed-in US trade, paid by PayPal and dropped off at a courier location, then
 * checks the ratings prompt on the confirmation. Tapping "Rate the app" must keep the user on the
 * confirmation and start a VIEW intent for the Play Store page, aimed at the Play Store package.
 * Afterwards RatingsDialog.shouldShow must be false.
 */
package uk.co.zennevan.ziffit.basket.confirmation

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.HARROW
import uk.co.zennevan.ziffit.basket.KITCHEN
import uk.co.zennevan.ziffit.basket.LANTERN
import uk.co.zennevan.ziffit.basket.RIVERS
import uk.co.zennevan.ziffit.basket.openBasket
import uk.co.zennevan.ziffit.basket.runUntil
import uk.co.zennevan.ziffit.basket.startExperiments
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.basket.waitForText
import uk.co.zennevan.ziffit.widget.RatingsDialog

/** The first confirmation offers a rating by itself; "Rate the app" opens the app's Play Store page, once only. */
@RunWith(RobolectricTestRunner::class)
class RatingsTest {

    @Test
    fun confirmationOffersTheRatingAndRateOpensThePlayStore() = StandInServers.start().use {
        val application = RuntimeEnvironment.getApplication()
        startExperiments(application)
        val navController = openBasket(LANTERN, RIVERS, HARROW, KITCHEN, signedIn = true)
        waitForText("You've reached the minimum.")
        tapWhenShown("Complete trade")
        tapWhenShown("PayPal")
        tapWhenShown("Submit")
        tapWhenShown("Drop off at a FedEx location")
        tapWhenShown("Complete trade")
        waitForText("Enjoying the app?")
        tapWhenShown("Rate the app")
        // The prompt closes without leaving the confirmation, so the destination is still
        // fragment_confirmation.
        runUntil { navController.currentDestination?.id == R.id.fragment_confirmation }

        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity returns the one the tap started.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", intent.dataString)
        assertEquals("com.android.vending", intent.`package`)
        // shouldShow is asked with the same application, and false means the prompt stays off once
        // the user has rated.
        assertFalse(RatingsDialog.shouldShow(application))
    }
}
