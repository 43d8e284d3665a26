/*
 * Sorts throwables into an ErrorCategory, sends the reportable ones to Crashlytics and Sentry, and
 * wraps them as Error values for display. specifyCategory holds the category rules. An IOException
 * goes through the HTTP and network checks. Any other throwable becomes SIX for the four listed
 * warning types and ZERO otherwise. logError records the throwable only when
 * category.shouldReport() is true, and resolveError uses the same category to choose between
 * HttpError and GenericError.
 */
package uk.co.zennevan.ziffit.util.error

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.Sentry
import java.io.IOException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import uk.co.zennevan.ziffit.data.util.api.HttpException
import uk.co.zennevan.ziffit.util.Constants
import uk.co.zennevan.ziffit.util.error.ErrorCategory.FIVE
import uk.co.zennevan.ziffit.util.error.ErrorCategory.FOUR
import uk.co.zennevan.ziffit.util.error.ErrorCategory.ONE
import uk.co.zennevan.ziffit.util.error.ErrorCategory.SIX
import uk.co.zennevan.ziffit.util.error.ErrorCategory.THREE
import uk.co.zennevan.ziffit.util.error.ErrorCategory.TWO
import uk.co.zennevan.ziffit.util.error.ErrorCategory.ZERO
import uk.co.zennevan.ziffit.util.exception.CanCheckoutException
import uk.co.zennevan.ziffit.util.exception.DuplicatesException
import uk.co.zennevan.ziffit.util.exception.FilterItemsException
import uk.co.zennevan.ziffit.util.exception.PasswordMatchingException

object LogCenter {

    /**
     * These HTTP codes are treated as expected answers rather than failures. With a non-blank
     * message they give FIVE, which is neither reported nor turned into generic text.
     */
    val expectedHttpCodes = listOf(
        400,
        401,
        403,
        404,
        409,
        418,
        422
    )

    private fun isNetworkError(exception: IOException): Boolean {
        return when (exception) {
            is SocketTimeoutException,
            is SocketException,
            is UnknownHostException,
            is HttpRetryException,
            is MalformedURLException -> true

            else -> false
        }
    }

    private fun isWarningException(throwable: Throwable): Boolean {
        return when (throwable) {
            is DuplicatesException,
            is FilterItemsException,
            is CanCheckoutException,
            is PasswordMatchingException -> true

            else -> false
        }
    }

    private fun recordException(throwable: Throwable) {
        // Nothing is sent to either service while Constants.isRunningTest() is true.
        if (!Constants.isRunningTest()) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            Sentry.captureException(throwable)
        }
    }

    private fun specifyCategory(throwable: Throwable): ErrorCategory {
        return when (throwable) {
            is IOException -> throwable.specifyCategoryForIOException()
            else -> if (isWarningException(throwable)) SIX else ZERO
        }
    }

    private fun HttpException.specifyCategoryForHttpError(): ErrorCategory {
        // Without a code the error is THREE. Codes 500 to 599 are tested first, so 503 gives TWO.
        // Code 404 gives FOUR with a blank message and FIVE with one. Any other code, such as 302,
        // gives THREE.
        val httpCode = code ?: return THREE

        return when (httpCode) {
            in 500..599 -> TWO
            in expectedHttpCodes -> if (message.isNullOrBlank()) FOUR else FIVE
            else -> THREE
        }
    }

    private fun IOException.specifyCategoryForIOException(): ErrorCategory {
        return when {
            // HTTP errors are checked before the network types, so an HttpException never ends up
            // as ONE.
            this is HttpException -> specifyCategoryForHttpError()
            isNetworkError(this) -> ONE
            else -> ZERO
        }
    }

    internal fun <T : Throwable> logError(error: T): Pair<T, ErrorCategory> {
        val category = specifyCategory(error)

        if (category.shouldReport()) {
            recordException(error)
        }

        return error to category
    }

    internal fun <T : Throwable> resolveError(error: T): uk.co.zennevan.ziffit.util.error.Error<out Throwable> {
        val category = specifyCategory(error)

        return when (error) {
            is HttpException -> {
                // Only FIVE, an expected code with a message, keeps the server's own messages
                // through HttpError. Every other HTTP category is shown as a GenericError string.
                when (category) {
                    FIVE -> Error.HttpError(category, error)
                    else -> Error.GenericError(category, error)
                }
            }

            else -> Error.GenericError(category, error)
        }
    }
}
