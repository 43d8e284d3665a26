package uk.co.zennevan.ziffit.account

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.ScanType
import uk.co.zennevan.ziffit.testing.runUntil

// a tall screen, so that the trades list lays out all its rows
@Config(qualifiers = "w411dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class TradeDetailTest {

    /** Opens the trade whose row shows [row] from the trades tab. */
    private fun openTrade(row: String) {
        tapWhenShown("Trades", "Account")
        waitForText("Trade ID: T100587")
        tapWhenShown(row)
    }

    /** A trade opens with its items and total, and its status shows the journey so far. */
    @Test
    fun aTradeOpensWithItsItemsAndItsStatusJourney() = StandInServers.start().use {
        openAccount()
        openTrade("Trade ID: T100587")
        tapWhenShown("View status")
        waitForText("We have your trade and are waiting for your items.")
    }

    /** A saved trade put back into an empty basket becomes the basket. */
    @Test
    fun aSavedTradeIsRevertedIntoAnEmptyBasket() = StandInServers.start().use {
        val activity = openAccount()
        openTrade("3 items,")
        tapWhenShown("#button_add_to_cart", "Add")
        val cart = DataProvider.getCartDataSource(activity.application)
        runUntil { runBlocking { cart.fetchCart() }.items.size == 3 }
    }

    /** A saved trade put into a basket that holds items is merged with them. */
    @Test
    fun aSavedTradeIsMergedIntoABasketWithItems() = StandInServers.start().use {
        val activity = openAccount()
        val cart = DataProvider.getCartDataSource(activity.application)
        runBlocking { cart.addCartItem("9780142007310", ScanType.MANUAL_ENTRY) }
        openTrade("3 items,")
        tapWhenShown("#button_add_to_cart", "Add")
        runUntil { runBlocking { cart.fetchCart() }.items.size == 4 }
        assertEquals(4, runBlocking { cart.fetchCart() }.items.size)
    }
}
