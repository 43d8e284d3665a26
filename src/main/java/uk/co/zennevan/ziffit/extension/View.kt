/*
 * Extensions that adjust a view's spacing. setInsets installs a window-insets listener that copies
 * system bar, display cutout and keyboard insets into the view's padding. updateMargins changes
 * only the margins that are passed in and keeps the others from the view's current layout params.
 */
package uk.co.zennevan.ziffit.extension

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Applies the system bar, display cutout and IME insets to the view's padding,
 * optionally leaving out the top inset
 */
fun View.setInsets(removeTopInset: Boolean = false) {
    // The system bar and display cutout type masks are OR-ed into one mask; the keyboard (IME)
    // mask is added when the insets are read.
    val systemBarTypes =
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
    // The listener runs on every insets dispatch, so the padding follows the keyboard as it opens
    // and closes.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        val insets = windowInsets.getInsets(systemBarTypes or WindowInsetsCompat.Type.ime())
        // Padding is overwritten, not added to, and uses left and right rather than start and end.
        updatePadding(
            top = if (removeTopInset) 0 else insets.top,
            left = insets.left,
            bottom = insets.bottom,
            right = insets.right
        )
        // Returning CONSUMED stops child views from receiving these insets, so they do not pad a
        // second time.
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * Updates margins depending on the specified values
 */
fun View.updateMargins(
    parentConstraint: ViewGroup,
    topMargin: Int? = null,
    bottomMargin: Int? = null,
    marginStart: Int? = null,
    marginEnd: Int? = null,
) {
    // The cast is chosen by the parent's type and throws if the view's layout params are not of
    // that class; any other parent gives null and nothing changes.
    val layoutParams: ViewGroup.MarginLayoutParams? = when (parentConstraint) {
        is LinearLayout -> this.layoutParams as LinearLayout.LayoutParams
        is FrameLayout -> this.layoutParams as FrameLayout.LayoutParams
        is RelativeLayout -> this.layoutParams as RelativeLayout.LayoutParams
        is ConstraintLayout -> this.layoutParams as ConstraintLayout.LayoutParams
        else -> null
    }
    if (layoutParams != null) {
        // A null argument keeps the current value, so updateMargins(parent, topMargin = 16)
        // changes only the top margin.
        layoutParams.topMargin = topMargin ?: layoutParams.topMargin
        layoutParams.bottomMargin = bottomMargin ?: layoutParams.bottomMargin
        layoutParams.marginStart = marginStart ?: layoutParams.marginStart
        layoutParams.marginEnd = marginEnd ?: layoutParams.marginEnd
        // Assigning layoutParams back is what makes the view pick up the new margins.
        this.layoutParams = layoutParams
    }
}
