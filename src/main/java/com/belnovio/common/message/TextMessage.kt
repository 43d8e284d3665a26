package com.belnovio.common.message

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * A text to show, given as it is or as a resource that getText resolves.
 */
sealed interface TextMessage

data class StringTextMessage(val text: String) : TextMessage

class StringResTextMessage(
    @StringRes resId: Int,
    val formatArgs: Array<Any> = emptyArray(),
) : TextMessage {
    @StringRes
    val textRes: Int = resId
}

class PluralStringResTextMessage(
    @PluralsRes pluralsResId: Int,
    val count: Int,
    val formatArgs: Array<Any> = emptyArray(),
) : TextMessage {
    @PluralsRes
    val textRes: Int = pluralsResId
}

/**
 * For callers that pass the format arguments one by one.
 */
fun PluralStringResTextMessage(@PluralsRes pluralsResId: Int, count: Int, vararg formatArgs: Any) =
    PluralStringResTextMessage(pluralsResId, count, arrayOf(*formatArgs))
