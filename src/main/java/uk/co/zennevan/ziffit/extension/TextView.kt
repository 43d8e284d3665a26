package uk.co.zennevan.ziffit.extension

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Sets a drawable at the end of the TextView with AppCompat drawable handling and an optional tint
 */
fun TextView.setDrawableEndCompat(@DrawableRes resId: Int, @ColorInt tintColor: Int? = null) {
    // An unresolvable resource returns early and leaves the current compound drawables untouched.
    val ziffDrawable = AppCompatResources.getDrawable(context, resId) ?: return
    setDrawableEndCompat(ziffDrawable, tintColor)
}

/**
 * Sets a drawable at the start of the TextView with AppCompat drawable handling and an optional tint
 */
fun TextView.setDrawableStartCompat(@DrawableRes resId: Int, @ColorInt tintColor: Int? = null) {
    // An unresolvable resource returns early and leaves the current compound drawables untouched.
    val ziffDrawable = AppCompatResources.getDrawable(context, resId) ?: return
    setDrawableStartCompat(ziffDrawable, tintColor)
}

/**
 * Sets a drawable at the end of the TextView with an optional tint
 */
fun TextView.setDrawableEndCompat(drawable: Drawable, @ColorInt tintColor: Int? = null) {
    // mutate() keeps the tint off other users of the same drawable resource. Without a tint the
    // drawable is used as is.
    tintColor?.let { color -> DrawableCompat.setTint(drawable.mutate(), color) }
    // The relative setter puts "end" on the right in LTR and on the left in RTL. The nulls clear
    // any start, top or bottom drawable.
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}

/**
 * Sets a drawable at the start of the TextView with an optional tint
 */
fun TextView.setDrawableStartCompat(drawable: Drawable, @ColorInt tintColor: Int? = null) {
    // mutate() keeps the tint off other users of the same drawable resource.
    tintColor?.let { color -> DrawableCompat.setTint(drawable.mutate(), color) }
    // The nulls clear any top, end or bottom drawable.
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * Sets the text and makes the given phrase within it clickable
 *
 * @param text the full text to be shown
 * @param phrase the part of the text that should be clickable
 * @param color an optional colour for the clickable phrase
 * @param boldPhrases the substrings to be made bold if they exist
 * @param onClick called when the phrase is clicked
 */
fun TextView.addClickableText(
    text: String,
    phrase: String,
    @ColorInt color: Int? = null,
    boldPhrases: List<String>? = null,
    onClick: (View) -> Unit
) {
    val spannableString = SpannableString(text)
    boldPhrases?.forEach { boldPhrase -> spannableString.bold(text, boldPhrase) }
    spannableString.link(text, phrase, color, onClick)
    setText(spannableString)
    // Without a movement method, the clickable phrase gets no touch events.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Applies tint to the relative compound drawables, skipping any that are not set
 */
fun TextView.setDrawableTint(@ColorInt color: Int) {
    // The entries are start, top, end and bottom. Unset ones are null and are skipped.
    compoundDrawablesRelative.forEach { drawable ->
        drawable?.let { DrawableCompat.setTint(it.mutate(), color) }
    }
}
