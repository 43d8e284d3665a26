/*
 * Takes a signed-in US trade from the basket to the confirmation using the shared basket helpers,
 * and checks NavController destinations along the way. The terms dialog is opened and popped
 * before completing. From the confirmation the test visits the trade detail, answers the
 * post-checkout survey, and then asks the survey data source what remains.
 */
package uk.co.zennevan.ziffit.basket.confirmation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.HARROW
import uk.co.zennevan.ziffit.basket.KITCHEN
import uk.co.zennevan.ziffit.basket.LANTERN
import uk.co.zennevan.ziffit.basket.RIVERS
import uk.co.zennevan.ziffit.basket.inBackground
import uk.co.zennevan.ziffit.basket.openBasket
import uk.co.zennevan.ziffit.basket.runUntil
import uk.co.zennevan.ziffit.basket.screenText
import uk.co.zennevan.ziffit.basket.startExperiments
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.basket.waitForText
import uk.co.zennevan.ziffit.data.DataProvider

/**
 * Paid by PayPal (the stored email), sent from a FedEx location: the terms on the way, then from the
 * confirmation the submitted trade and the survey.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmationNextStepsTest {

    @Test
    fun termsThenTheSubmittedTradeAndTheSurveyFromTheConfirmation() = StandInServers.start().use {
        // The experiments datafile is written and the client started before openBasket launches
        // the activity, so every flag takes its default.
        startExperiments(RuntimeEnvironment.getApplication())
        val navController = openBasket(LANTERN, RIVERS, HARROW, KITCHEN, signedIn = true)
        waitForText("You've reached the minimum.")
        tapWhenShown("Complete trade")
        tapWhenShown("PayPal")
        tapWhenShown("Submit")
        tapWhenShown("Drop off at a FedEx location")
        tapWhenShown("Terms and Conditions")
        runUntil { navController.currentDestination?.id == R.id.dialog_terms }
        // The back stack entry's arguments are turned into a string and searched for "terms", and
        // that string is the failure message if the search misses.
        assertTrue(navController.currentBackStackEntry!!.arguments.toString(), "terms" in navController.currentBackStackEntry!!.arguments.toString())
        navController.popBackStack()
        tapWhenShown("Complete trade")
        waitForText("Trade T300001")
        tapWhenShown("No, thanks")

        tapWhenShown("View your trade")
        runUntil { navController.currentDestination?.id == R.id.fragment_trade_detail && "Trade ID: T300001" in screenText() }
        navController.popBackStack()

        tapWhenShown("Continue")
        waitForText("How did you hear about us?")
        tapWhenShown("Submit")
        // Submitting with no answer must show the validation message before an answer is picked.
        waitForText("Please choose an answer.")
        tapWhenShown("A search engine")
        tapWhenShown("Submit")
        // Continue leaves the confirmation: the survey closes onto the basket
        runUntil { "How did you hear about us?" !in screenText() && navController.currentDestination?.id == R.id.fragment_basket }
        var left = -1
        // left starts at -1 so the assertion fails unless the background fetch sets it, and 0
        // means no POST_CHECKOUT surveys remain after the answer.
        inBackground { left = DataProvider.getSurveyDataSource(RuntimeEnvironment.getApplication()).getSurvey("POST_CHECKOUT").surveys.size }
        assertEquals(0, left)
    }
}
