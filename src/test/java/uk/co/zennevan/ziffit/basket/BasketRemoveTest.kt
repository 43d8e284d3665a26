package uk.co.zennevan.ziffit.basket

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers

/** J22: in edit mode an item's remove button takes it out of the basket and the total follows. */
@RunWith(RobolectricTestRunner::class)
class BasketRemoveTest {

    @Test
    fun removingAnItemUpdatesTheTotal() = StandInServers.start().use {
        openBasket(LANTERN, RIVERS)
        waitForText("$3.55")
        tapWhenShown("#edit")
        tapWhenShown("Delete")
        waitForText("Add $6.05 more")
        assertFalse(screenText().contains("Quiet Rivers"))
    }
}
