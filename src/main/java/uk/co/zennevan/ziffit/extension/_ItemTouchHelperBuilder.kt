/*
 * Adds swipe-to-delete drawing to an ItemTouchHelperBuilder. Colours, the text paint, the label
 * and the padding are resolved once. They are then captured by the lambda passed to
 * enableItemSwipe, which draws on the canvas from the view holder and the horizontal offset dX.
 */
package uk.co.zennevan.ziffit.extension

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.util.view.ItemTouchHelperBuilder
import com.selbevel.designsystem.R as DesignSystemR

fun ItemTouchHelperBuilder.enableItemSwipeToDelete(
    context: Context,
    itemSwipeListener: ItemTouchHelperBuilder.ItemSwipeListener,
    excludeDirectionsInt: List<Int>? = null
): ItemTouchHelperBuilder {
    // These are theme attributes, so the colours follow the current theme of the given context.
    val backgroundColor = context.getColorFromAttr(MaterialR.attr.colorError)
    val swipeBackgroundColor = context.getColorFromAttr(MaterialR.attr.colorSurface)
    val textColor = context.getColorFromAttr(MaterialR.attr.colorOnError)
    val paint = AppCompatTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_Button)
    }.paint.also {
        it.color = textColor
    }
    val text = context.getString(DesignSystemR.string.action_delete)
    val padding = context.dpToPx(16)

    return enableItemSwipe(itemSwipeListener, excludeDirectionsInt) { c, _, viewHolder, dX, _, _, _ ->
        val itemView = viewHolder.itemView
        val itemPosition = viewHolder.bindingAdapterPosition

        // A holder without a binding adapter position gets nothing drawn.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return@enableItemSwipe
        }

        // Full-width background with the delete label drawn on both sides
        val background = ColorDrawable(backgroundColor)
        background.setBounds(
            itemView.left,
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        background.draw(c)

        val textWidth = paint.measureText(text)
        // This approximately centres the baseline, e.g. top 100, height 80 and textSize 40 gives
        // 160.
        val textY = itemView.top + itemView.height / 2 + paint.textSize / 2

        c.drawText(
            text,
            (itemView.right - padding) - textWidth,
            textY,
            paint
        )

        c.drawText(
            text,
            itemView.left + padding,
            textY,
            paint
        )

        // Covers the part of the row not yet uncovered by the swipe
        val backgroundSwipe = ColorDrawable(swipeBackgroundColor)
        // A left swipe (dX -300 on a row ending at 1000) covers 0..700 and exposes the right-hand
        // label. A right swipe covers from left+dX and exposes the left label.
        val x = if (dX < 0) {
            itemView.left to itemView.right + dX.roundToInt()
        } else {
            itemView.left + dX.roundToInt() to itemView.right
        }
        backgroundSwipe.setBounds(
            x.first,
            itemView.top,
            x.second,
            itemView.bottom
        )
        backgroundSwipe.draw(c)
    }
}
