/*
 * One row of a trade-status timeline: a status circle, a title, an optional description and date,
 * and a connecting line. configureView fills the text from a TradeJourneyNode and then dispatches
 * on the row's state to a helper. The helper tints the circle, puts a tick, an info icon or the
 * step number in it, and decides the line. Line visibility depends on the next row's state; null
 * means this row is last and gets no line.
 */
package uk.co.zennevan.ziffit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.google.android.material.R as MaterialR
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.data.trade.model.domain.TradeJourneyNode
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.ItemTradeStatusBinding
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.formatDateTime
import uk.co.zennevan.ziffit.extension.getColorFromAttr

class TradeStatusStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this layout as the parent, so the binding's views become its children.
     */
    private val binding = ItemTradeStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        minHeight = context.dpToPx(32).toInt()
    }

    private fun configureComplete(nextStatusState: TradeStatusState?) {
        val primaryColor = context.getColorFromAttr(MaterialR.attr.colorPrimary)
        val onPrimaryColor = context.getColorFromAttr(MaterialR.attr.colorOnPrimary)

        // The line takes the primary colour only when the next step is also complete. It is grey
        // when the next step is in error or upcoming, and hidden when there is no next step.
        val lineColor = when (nextStatusState) {
            TradeStatusState.COMPLETE -> primaryColor
            null -> null
            else -> context.getColor(R.color.grey_2)
        }

        binding.imageBgStatusCircle.imageTintList = ColorStateList.valueOf(primaryColor)
        setTextStatusIcon(R.drawable.ic_done_black_24dp, onPrimaryColor)

        setStatusLine(lineColor)
    }

    private fun configureError(nextStatusComplete: Boolean) {
        val errorColor = context.getColorFromAttr(MaterialR.attr.colorError)
        val onErrorColor = context.getColorFromAttr(MaterialR.attr.colorOnError)

        // Any following step gives a grey line; none hides it.
        val lineColor = when (nextStatusComplete) {
            true -> context.getColor(R.color.grey_2)
            false -> null
        }

        binding.imageBgStatusCircle.imageTintList = ColorStateList.valueOf(errorColor)
        setTextStatusIcon(uk.co.zennevan.ziffit.R.drawable.ic_info_black_24dp, onErrorColor)

        setStatusLine(lineColor)
    }

    private fun configureUpcoming(order: Int, nextStatusComplete: Boolean) {
        val grey2Color = context.getColor(R.color.grey_2)

        val lineColor = when (nextStatusComplete) {
            true -> grey2Color
            false -> null
        }

        binding.imageBgStatusCircle.imageTintList = ColorStateList.valueOf(grey2Color)
        setTextStatusIconText(order)

        setStatusLine(lineColor)

        // These run after configureView has set visibility, so upcoming rows hide the description
        // and date even when the node has them.
        binding.textTradeStatusDescription.isVisible = false
        binding.textTradeStatusDate.isVisible = false
    }

    private fun setStatusLine(color: Int?) {
        binding.viewStatusLine.isVisible = color != null
        if (color != null) binding.viewStatusLine.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setTextStatusIcon(icon: Int, color: Int) {
        // Text is cleared so only the drawable shows. setTextStatusIconText does the reverse, so
        // one view can switch between the two modes when reconfigured.
        binding.textStatusIcon.text = null
        val iconDrawable = AppCompatResources.getDrawable(context, icon)!!
        val iconSize = context.dpToPx(18).toInt()
        // Bounds are required because setCompoundDrawablesRelative draws at the drawable's own
        // bounds; here they are 18 dp converted to pixels.
        iconDrawable.setBounds(0, 0, iconSize, iconSize)
        binding.textStatusIcon.setCompoundDrawablesRelative(iconDrawable, null, null, null)

        TextViewCompat.setCompoundDrawableTintList(
            binding.textStatusIcon,
            ColorStateList.valueOf(color)
        )
    }

    private fun setTextStatusIconText(order: Int) {
        binding.textStatusIcon.text = "%d".format(order)
        binding.textStatusIcon.setCompoundDrawablesRelative(null, null, null, null)
    }

    fun configureView(
        orderStatus: TradeJourneyNode,
        tradeStatusState: TradeStatusState,
        order: Int,
        nextStatusState: TradeStatusState?
    ) {
        binding.textTradeStatus.text = orderStatus.status.displayValue

        binding.textTradeStatusDescription.text = orderStatus.description
        binding.textTradeStatusDescription.isVisible =
            orderStatus.description.isNotBlank() == true

        // Null when statusReachedAt is missing; the blank check below then hides the date view.
        binding.textTradeStatusDate.text =
            orderStatus.statusReachedAt?.formatDateTime(ZiffitRegion.isRegionGB())
        binding.textTradeStatusDate.isVisible =
            binding.textTradeStatusDate.text.isNullOrBlank() == false

        when (tradeStatusState) {
            TradeStatusState.COMPLETE -> configureComplete(nextStatusState)
            // Error and upcoming rows only need to know whether a next step exists, not its state.
            TradeStatusState.ERROR -> configureError(nextStatusState != null)
            TradeStatusState.UPCOMING -> configureUpcoming(order, nextStatusState != null)
        }
    }

    enum class TradeStatusState {
        COMPLETE, ERROR, UPCOMING
    }

}
