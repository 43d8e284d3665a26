/*
 * Saves a signed-in basket through the overflow menu. It then checks the result twice: by the
 * empty basket's saved-trades message, and by counting the orders that isSavedTrade matches in the
 * order data source.
 */
package uk.co.zennevan.ziffit.basket

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.extension.isSavedTrade

/** "Save" keeps the basket as a saved trade and empties it. */
@RunWith(RobolectricTestRunner::class)
class BasketSaveTest {

    @Test
    fun savingEmptiesTheBasketIntoASavedTrade() = StandInServers.start().use {
        openBasket(LANTERN, RIVERS, signedIn = true)
        waitForText("$3.55")
        tapWhenShown("More options")
        tapWhenShown("Save basket")
        tapWhenShown("Save trade")
        waitForText("Trade saved")
        tapWhenShown("OK")
        // The stand-in customer had one saved trade already
        waitForText("You have 2 saved trades.")
        var saved = 0
        // The orders are fetched through inBackground while the main looper keeps running, and
        // saved starts at 0 so the assertion fails unless the block sets it.
        inBackground { saved = DataProvider.getOrderDataSource(RuntimeEnvironment.getApplication()).getOrders().count { it.isSavedTrade() } }
        assertEquals(2, saved)
    }
}
