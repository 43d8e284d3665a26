/*
 * Opens a signed-in user's basket with no EANs, polls the screen until the saved-trades count
 * appears, taps its link and checks the destination on the NavController that openBasket returns.
 */
package uk.co.zennevan.ziffit.basket

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.R

/** An empty basket counts the saved trades and opens them in the account. */
@RunWith(RobolectricTestRunner::class)
class BasketEmptyTest {

    @Test
    fun emptyBasketLeadsToSavedTrades() = StandInServers.start().use {
        val navController = openBasket(signedIn = true)
        waitForText("You have 1 saved trade.")
        tapWhenShown("See saved trades")
        runUntil { navController.currentDestination?.id == R.id.fragment_account }
        assertEquals(R.id.fragment_account, navController.currentDestination?.id)
    }
}
