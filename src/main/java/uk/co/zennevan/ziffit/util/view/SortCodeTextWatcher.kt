package uk.co.zennevan.ziffit.util.view

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a sort code in the form 12-34-56 while it is typed: the digits are grouped in pairs with
 * a dash between them, so "1234" becomes "12-34". Only the first six digits are kept.
 */
class SortCodeTextWatcher : TextWatcher {

    /**
     * Set while this watcher rewrites the text, so its own change is not formatted again.
     */
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isFormatting) return
        val formatted = s.filter { it.isDigit() }
            .take(SORT_CODE_DIGITS)
            .chunked(2)
            .joinToString(SEPARATOR)
        if (formatted != s.toString()) {
            isFormatting = true
            s.replace(0, s.length, formatted)
            isFormatting = false
        }
    }

    companion object {
        private const val SORT_CODE_DIGITS = 6
        private const val SEPARATOR = "-"
    }
}
