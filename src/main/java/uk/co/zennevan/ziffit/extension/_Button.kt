package uk.co.zennevan.ziffit.extension

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import com.google.android.material.R as MaterialR
import uk.co.zennevan.ziffit.R

/**
 * Initialise Destructive Link buttons. See [initLinkDestructiveStyle]
 */
fun Button.initLinkDestructiveStyle(@StringRes textId: Int) {
    val text = context.getString(textId)
    initLinkDestructiveStyle(text)
}

/**
 * Initialise Secondary Link buttons. See [initLinkSecondaryStyle]
 */
fun Button.initLinkSecondaryStyle(@StringRes textId: Int) {
    val text = context.getString(textId)
    initLinkSecondaryStyle(text)
}

/**
 * Initialise Link buttons. See [initLinkStyle]
 */
fun Button.initLinkStyle(@StringRes textId: Int) {
    val text = context.getString(textId)
    initLinkStyle(text)
}

/**
 * Initialise Destructive Link buttons with the destructive link colour instead of the defaults.
 * @param text a [CharSequence] that will be underlined
 */
fun Button.initLinkDestructiveStyle(text: CharSequence) {
    // Only the resting underline is faded when disabled; the colours passed to the touch listener
    // are always full alpha.
    setUnderlinedText(
        text = text,
        underlineColor = context.getColorFromAttr(R.attr.linkDestructiveColor, alpha = underlineColorAlphaDefault(context, isEnabled))
    )
    // Pressed and released use the same colour here, so pressing only thickens the underline.
    setUnderlinedTouchListener(
        underlineColor = context.getColorFromAttr(R.attr.linkDestructiveColor),
        underlineColorPressed = context.getColorFromAttr(R.attr.linkDestructiveColor)
    )
}

/**
 * Initialise Secondary Link buttons with default Link styling
 * @see initLinkStyle
 * @param text a [CharSequence] that will be underlined
 */
fun Button.initLinkSecondaryStyle(text: CharSequence) {
    // Makes the same calls as initLinkStyle, so the secondary style currently looks the same.
    setUnderlinedText(text)
    setUnderlinedTouchListener()
}

/**
 * Initialise Link buttons. This will make the text of the [Button] underlined and animate on-press with the
 * following default styles:
 * - Underline thickness on release: 1dp
 * - Underline color on release: [R.attr.linkColor]
 * - Underline thickness on press: 3dp
 * - Underline color on press: [R.attr.linkPressedColor]
 *
 * @param text a [CharSequence] that will be underlined
 */
fun Button.initLinkStyle(text: CharSequence) {
    setUnderlinedText(text)
    setUnderlinedTouchListener()
}

/**
 * Set text of a [Button] which is underlined, with the thickness of that underline adjustable.
 * On API 29+ the underline colour and thickness are applied to the [TextPaint].
 */
// Lint is suppressed as the API level is checked at runtime
@SuppressLint("RestrictedApi", "PrivateResource")
private fun Button.setUnderlinedText(
    text: CharSequence,
    @Dimension(unit = Dimension.DP) underlineThicknessDp: Int = 1,
    underlineColor: Int = context.getColorFromAttr(R.attr.linkColor, alpha = underlineColorAlphaDefault(context, isEnabled))
) {
    // The text is replaced with a new SpannableString whose span covers the whole text; each call
    // builds it again.
    this.text = SpannableString(text).apply {
        setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // The underline colour and thickness setters on TextPaint exist only from API 29;
                // older versions draw the default underline.
                if (Build.VERSION.SDK_INT >= 29) {
                    ds.underlineColor = underlineColor // Overriding default alpha for disabled state
                    ds.underlineThickness = context.dpToPx(underlineThicknessDp)
                }
                // super turns the underline on, after the colour and thickness have been set.
                super.updateDrawState(ds)
            }
        }, 0, text.length, 0)
    }
}

/**
 * Attach an [View.OnTouchListener] to this [Button] which will perform Link specific styling to its text
 * @param underlineColor The underline color of the button upon release (i.e. not during pressed states)
 * @param underlineThicknessDp the underline thickness on button release (i.e. not during pressed states)
 * @param underlineThicknessPressedDp the underline thickness upon button press
 * @param underlineColorPressed the underline color upon button press
 */
private fun Button.setUnderlinedTouchListener(
    underlineColor: Int = context.getColorFromAttr(R.attr.linkColor),
    @ColorInt underlineColorPressed: Int = context.getColorFromAttr(R.attr.linkPressedColor),
    @Dimension(unit = Dimension.DP) underlineThicknessDp: Int = 1,
    @Dimension(unit = Dimension.DP) underlineThicknessPressedDp: Int = 3
) {
    // Define in closure
    val button = this
    this.setOnTouchListener(object : View.OnTouchListener {
        // The pressed state belongs to this listener and persists between events.
        var currentlyDown: Boolean = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when {
                // Any action other than DOWN, UP or CANCEL keeps the previous pressed state.
                event.action == MotionEvent.ACTION_DOWN -> {
                    currentlyDown = true
                }
                event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
                    currentlyDown = false
                }
            }

            val thicknessDp = if (currentlyDown) {
                underlineThicknessPressedDp
            } else {
                underlineThicknessDp
            }
            val underlineColor = if (currentlyDown) {
                underlineColorPressed
            } else {
                underlineColor
            }
            // The span is rebuilt on every touch event, including moves.
            button.setUnderlinedText(button.text, thicknessDp, underlineColor)
            // Returning false leaves the event to the button, so clicks and its own pressed state
            // still work.
            return false
        }
    })
}

/**
 * Alpha of the underline colour: fully opaque when enabled, otherwise the disabled alpha.
 */
private fun underlineColorAlphaDefault(context: Context, enabled: Boolean): Float =
    when {
        enabled -> 1.0f // Fully Opaque. Implies underline is visible
        // Resources.getFloat exists only from API 29, so older versions use a fixed 0.38.
        Build.VERSION.SDK_INT >= 29 -> context.resources.getFloat(MaterialR.dimen.material_emphasis_disabled)
        else -> 0.38f
    }
