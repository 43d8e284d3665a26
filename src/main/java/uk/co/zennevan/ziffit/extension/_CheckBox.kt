/*
 * Makes one phrase in the checkbox text clickable, cancelling the view's pending input events
 * before running the given handler.
 */
package uk.co.zennevan.ziffit.extension

import android.view.View
import android.widget.CheckBox

fun CheckBox.addClickableLink(
    text: String,
    phrase: String,
    style: Int? = null,
    onClick: (View) -> Unit
) {
    this.addClickableText(text, phrase, style) {
        it.cancelPendingInputEvents()
        onClick(it)
    }
}
