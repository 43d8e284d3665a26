/*
 * Resolves a TextMessage to a string, in composition through Compose resources or elsewhere
 * through a Context, and both functions must keep the same three cases.
 */
package com.belnovio.common.message

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

@Composable
fun TextMessage.getText(): String {
    return when (this) {
        is StringTextMessage -> text
        is StringResTextMessage -> {
            stringResource(textRes, *formatArgs)
        }

        is PluralStringResTextMessage -> {
            pluralStringResource(textRes, count, *formatArgs)
        }
    }
}

fun TextMessage.getText(context: Context): String {
    return when (this) {
        is StringTextMessage -> text
        is StringResTextMessage -> {
            context.getString(textRes, *formatArgs)
        }

        is PluralStringResTextMessage -> {
            // count only selects the plural form, so to show the number it must also be in
            // formatArgs.
            context.resources.getQuantityString(textRes, count, *formatArgs)

        }
    }
}
