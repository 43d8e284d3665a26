/*
 * Tests TradeLimitTracker without any screen. Each case builds a tracker from a CartProgress and
 * the promo flag, then checks its progress fraction and the US or GB message it resolves against
 * the Robolectric application.
 */
package uk.co.zennevan.ziffit.basket

import com.belnovio.common.message.getText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.zennevan.ziffit.data.cart.model.domain.CartProgress
import uk.co.zennevan.ziffit.util.TradeLimitTracker

/** The trade-minimum bar in the basket's header: how full it is and what it says, by region and promotion. */
@RunWith(RobolectricTestRunner::class)
class TradeLimitTrackerTest {

    /**
     * getText turns the message that lookupTradeProgressMessage picks for the region into a
     * string, using the application as Context.
     */
    private fun text(tracker: TradeLimitTracker, isGb: Boolean) =
        tracker.lookupTradeProgressMessage(isGb).getText(RuntimeEnvironment.getApplication())

    @Test
    fun progressAndTextFollowWhatTheBasketLacks() {
        val halfway = TradeLimitTracker(CartProgress.InProgress(47.3f, 6, 3.95f, "USD"), hasMentionMePromo = false)
        // The first CartProgress value is a percentage: 47.3 becomes a fraction of 0.473.
        assertEquals(0.473f, halfway.progress, 0.0001f)
        assertEquals("Add $3.95 more to reach the minimum trade value.", text(halfway, isGb = false))
        // Only the GB wording names the item count, here the 6 from the CartProgress.
        assertEquals("Add 6 items and $3.95 more to complete your trade.", text(halfway, isGb = true))
        // A Mention Me promotion drops the item count from the GB wording
        assertEquals(
            "Add $3.95 more to reach the minimum trade value.",
            text(halfway.copy(hasMentionMePromo = true), isGb = true),
        )

        val empty = TradeLimitTracker(CartProgress.InProgress(0f, 10, 5f, "GBP"), hasMentionMePromo = false)
        assertEquals(0f, empty.progress)
        // With zero progress, the GB text switches to the "at least" wording, and the 5 GBP amount
        // is shown as £5.00.
        assertEquals("Add at least 10 items worth £5.00 to complete a trade.", text(empty, isGb = true))

        val done = TradeLimitTracker(CartProgress.Completed, hasMentionMePromo = false)
        assertEquals(1f, done.progress)
        assertEquals("You've reached the minimum. You can complete your trade.", text(done, isGb = false))
    }
}
