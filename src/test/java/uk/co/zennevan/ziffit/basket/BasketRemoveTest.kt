package uk.co.zennevan.ziffit.basket

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.host.Screen
import uk.co.zennevan.ziffit.util.view.TradeItemsAdapter

/** In edit mode an item's remove button takes it out of the basket and the total follows; a promo row can't be removed. */
@RunWith(RobolectricTestRunner::class)
class BasketRemoveTest {

    @Test
    fun removingAnItemUpdatesTheTotal() = StandInServers.start().use {
        openBasket(LANTERN, RIVERS)
        waitForText("$3.55")
        tapWhenShown("#edit")
        tapWhenShown("Delete")
        // With only LANTERN's 1.45 left, the shortfall grows from 3.95 to 6.05, both against a
        // minimum of 7.50.
        waitForText("Add $6.05 more")
        assertFalse(screenText().contains("Quiet Rivers"))
    }

    @Test
    fun promoRowHasNoRemoveButtonAndCannotBeSwiped() = StandInServers.start().use {
        openBasket(LANTERN)
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        inBackground {
            DataProvider.getCartDataSource(application).addPromoCode("MMFRIEND01")
            DataProvider.getCartDataSource(application).fetchCart()
        }
        waitForText("Promo code MMFRIEND01")
        tapWhenShown("#edit")
        val recycler = items()
        runUntil { recycler.findViewById<View>(R.id.button_remove)?.isShown == true }
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }
        // Of the rows on screen, exactly one shows a remove button: the LANTERN product row, not
        // the promo row.
        assertEquals(1, rows.count { it.findViewById<View>(R.id.button_remove)?.isShown == true })

        val helper = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper can only be reached here as an item decoration, so its callback is read
        // by reflection from the private mCallback field.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // getMovementFlags packs one byte of directions for each action state, and shifting by 8
        // and masking 0xff takes the swipe state's byte for the single row of that view type.
        fun swipeFlags(viewType: TradeItemsAdapter.CartItemViewType) = (0 until recycler.childCount)
            .map { recycler.getChildViewHolder(recycler.getChildAt(it)) }.single { it.itemViewType == viewType.id }
            .let { callback.getMovementFlags(recycler, it) shr 8 and 0xff }
        assertEquals(0, swipeFlags(TradeItemsAdapter.CartItemViewType.PROMO))
        assertEquals(ItemTouchHelper.START or ItemTouchHelper.END, swipeFlags(TradeItemsAdapter.CartItemViewType.PRODUCT))
    }
}
