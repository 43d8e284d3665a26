/*
 * Adds spacing around each row of the orders list, choosing insets from the row's view type in
 * `OrdersAdapter`. Order rows get the first keyline side insets and small vertical gaps. Headers
 * and empty messages use the second keyline side insets. The final row gets extra bottom space
 * after its per-type spacing.
 */
package uk.co.zennevan.ziffit.account

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.extension.dpToPx

class OrdersItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // This assumes an adapter is attached and that it returns `OrdersAdapter` type values. Any
        // other type reaches the throwing branch below.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(itemPosition)

        outRect.apply {
            left = view.context.resources.getDimensionPixelOffset(R.dimen.keyline_start_1)
            right = view.context.resources.getDimensionPixelOffset(R.dimen.keyline_end_1)
        }

        val resources = view.context.resources
        when (viewType) {
            OrdersAdapter.TYPE_TRADE,
            OrdersAdapter.TYPE_SAVED_TRADE -> {
                outRect.apply {
                    left = resources.getDimensionPixelOffset(R.dimen.keyline_start_1)
                    right = resources.getDimensionPixelOffset(R.dimen.keyline_end_1)
                    top = view.context.dpToPx(4).roundToInt()
                    bottom = view.context.dpToPx(4).roundToInt()
                }
            }
            // Headers get 24dp above and none below, so they sit directly on top of the rows that
            // follow them.
            OrdersAdapter.TYPE_HEADER -> {
                outRect.apply {
                    left = resources.getDimensionPixelOffset(R.dimen.keyline_start_2)
                    right = resources.getDimensionPixelOffset(R.dimen.keyline_end_2)
                    top = view.context.dpToPx(24).roundToInt()
                    bottom = view.context.dpToPx(0).roundToInt()
                }
            }
            // Empty-state messages get an even 8dp above and below, wider than the 4dp gap between
            // order rows.
            OrdersAdapter.TYPE_EMPTY -> {
                outRect.apply {
                    left = resources.getDimensionPixelOffset(R.dimen.keyline_start_2)
                    right = resources.getDimensionPixelOffset(R.dimen.keyline_end_2)
                    top = view.context.dpToPx(8).roundToInt()
                    bottom = view.context.dpToPx(8).roundToInt()
                }
            }
            else -> {
                throw IllegalStateException("Unexpected view type")
            }
        }

        // The extra space is added on top of the per-type bottom. For example, a trade row in last
        // position ends with 4dp plus 24dp, each converted and rounded to pixels separately.
        val isLastItem = itemPosition == parent.adapter!!.itemCount - 1
        if (isLastItem) {
            outRect.bottom += view.context.dpToPx(24).roundToInt()
        }
    }

}
