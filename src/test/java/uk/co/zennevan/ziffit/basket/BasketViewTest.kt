package uk.co.zennevan.ziffit.basket

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers

/** The basket shows its items, the total and how far the trade is from the minimum. */
@RunWith(RobolectricTestRunner::class)
class BasketViewTest {

    @Test
    fun showsItemsTotalAndTradeMinimumProgress() = StandInServers.start().use {
        openBasket(LANTERN, RIVERS)
        waitForText("Add $3.95 more to reach the minimum trade value.")
        val screen = screenText()
        assertTrue(screen, "$3.55" in screen)
        assertTrue(screen, "Mara Ellingham - The Lantern Keeper's Daughter" in screen)
        assertTrue(screen, "Helen Achterberg - A Field Guide to Quiet Rivers" in screen)
    }
}
