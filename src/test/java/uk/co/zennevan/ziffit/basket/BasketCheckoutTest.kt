package uk.co.zennevan.ziffit.basket

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.R

/** "Complete trade" on a basket over the minimum leads a signed-in user to the payment method. */
@RunWith(RobolectricTestRunner::class)
class BasketCheckoutTest {

    @Test
    fun completeTradeReachesPaymentMethod() = StandInServers.start().use {
        val navController = openBasket(LANTERN, RIVERS, HARROW, KITCHEN, signedIn = true)
        waitForText("You've reached the minimum.")
        tapWhenShown("Complete trade")
        runUntil { navController.currentDestination?.id == R.id.fragment_payment_method }
        assertEquals(R.id.fragment_payment_method, navController.currentDestination?.id)
    }
}
