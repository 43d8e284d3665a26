/*
 * Adds spans to the first case-sensitive occurrence of a phrase: a bold StyleSpan, or an
 * underlined ClickableSpan that forwards taps to onClick.
 */
package uk.co.zennevan.ziffit.extension

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt

fun SpannableString.bold(text: String, phrase: String) {
    // The offsets are found in text but applied to this spannable, so text must hold the same
    // characters. A missing phrase leaves the spannable unchanged.
    val start = text.indexOf(phrase, ignoreCase = false)
    if (start > -1) setSpan(
        StyleSpan(Typeface.BOLD),
        start,
        (start + phrase.length),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableString.link(
    text: String,
    phrase: String,
    @ColorInt color: Int? = null,
    onClick: (View) -> Unit
) {
    val start = text.indexOf(phrase, ignoreCase = false)
    if (start > -1) setSpan(
        object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // With no colour given, the paint keeps its current colour.
                color?.let {
                    ds.color = it
                }
                ds.isUnderlineText = true
            }
            override fun onClick(view: View) = onClick(view)
        },
        start,
        (start + phrase.length),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
