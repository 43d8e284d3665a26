/*
 * Joins resolved messages into one AnnotatedString. For each plural message, the first occurrence
 * of its count is bolded and a newline follows the message. Simple messages are appended without
 * changes or a newline.
 */
package uk.co.zennevan.ziffit.scan.bookshelf.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

fun getFormattedBody(resolvedTextMessages: List<ResolvedTextMessage>): AnnotatedString {
    return buildAnnotatedString {
        resolvedTextMessages.forEach { message ->
            when (message) {
                is ResolvedTextMessage.Plural -> {
                    val countStr = message.count.toString()
                    // Only the first match is styled: for the text "Found 12 books" with count 12,
                    // "Found " and " books" stay plain around a bold "12".
                    val index = message.text.indexOf(countStr)

                    append(message.text.substring(0, index))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(countStr)
                    }
                    append(message.text.substring(index + countStr.length))
                    append("\n") // Add a newline between dynamic strings
                }

                is ResolvedTextMessage.Simple -> append(message.text)
            }
        }
    }
}
