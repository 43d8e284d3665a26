/*
 * Pairs a thrown exception with its ErrorCategory and turns it into text for the user.
 * GenericError picks one fixed string by category. The two HTTP variants use the messages carried
 * by the HttpException and fall back to the generic unknown text when it has none. messages
 * dispatches over the three subclasses, and firstMessage takes the first string that messages
 * returns.
 */
package uk.co.zennevan.ziffit.util.error

import android.content.Context
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.util.api.HttpException
import uk.co.zennevan.ziffit.util.error.ErrorCategory.FIVE
import uk.co.zennevan.ziffit.util.error.ErrorCategory.FOUR
import uk.co.zennevan.ziffit.util.error.ErrorCategory.ONE
import uk.co.zennevan.ziffit.util.error.ErrorCategory.SIX
import uk.co.zennevan.ziffit.util.error.ErrorCategory.THREE
import uk.co.zennevan.ziffit.util.error.ErrorCategory.TWO
import uk.co.zennevan.ziffit.util.error.ErrorCategory.ZERO

sealed class Error<T : Throwable>(
    val errorCategory: ErrorCategory
) {

    data class GenericError<T : Throwable>(
        val category: ErrorCategory,
        val exception: T
    ) : Error<T>(category) {
        fun resolveMessage(context: Context): String {
            // Only ONE (network) and TWO (server) get their own strings. Every other category
            // shows the generic unknown message.
            return when (category) {
                ZERO -> context.getString(R.string.error_generic_unknown)
                ONE -> context.getString(R.string.error_generic_network)
                TWO -> context.getString(R.string.error_generic_server)
                THREE -> context.getString(R.string.error_generic_unknown)
                FOUR -> context.getString(R.string.error_generic_unknown)
                FIVE -> context.getString(R.string.error_generic_unknown)
                SIX -> context.getString(R.string.error_generic_unknown)
            }
        }
    }

    data class HttpError<E: HttpException>(
        val category: ErrorCategory,
        val exception: E
    ) : Error<E>(category) {
        fun resolveMessages(context: Context): List<String> {
            return exception.messages
                ?: listOf(context.getString(R.string.error_generic_unknown))
        }
    }

    data class HttpFieldError<E : HttpException>(
        val category: ErrorCategory,
        val exception: E
    ) : Error<E>(category) {
        fun resolveMessages(context: Context): List<String> {
            return exception.messages
                ?: listOf(context.getString(R.string.error_generic_unknown))
        }
    }

    fun firstMessage(context: Context): String {
        // messages can still return an empty list, for example when an HTTP exception carries an
        // empty message list, so the unknown text is the fallback here too.
        return messages(context).firstOrNull() ?: context.getString(R.string.error_generic_unknown)
    }

    fun messages(context: Context): List<String> {
        // The when needs no else branch because Error is sealed. Adding a subclass therefore
        // forces a new branch to be added here.
        return when (this) {
            is GenericError<*> -> listOf(resolveMessage(context))
            is HttpError<*> -> resolveMessages(context)
            is HttpFieldError<*> -> resolveMessages(context)
        }
    }
}
