package uk.co.zennevan.ziffit.util.view

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits and dashes into a sort code field, up to the eight characters of 12-34-56.
 */
class SortCodeInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val accepted = source.subSequence(start, end).filter { it.isDigit() || it == '-' }
        // Room left once the replaced part of dest is gone
        val room = MAX_LENGTH - (dest.length - (dend - dstart))
        val result = accepted.take(room.coerceAtLeast(0))
        // Null keeps the source as it is.
        return if (result.length == end - start) null else result
    }

    companion object {
        private const val MAX_LENGTH = 8
    }
}
