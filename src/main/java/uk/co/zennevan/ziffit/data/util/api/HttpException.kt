/*
 * Models API error responses as IOExceptions carrying a status code and message lines. The lines
 * are joined with the platform line separator into the exception message, which stays null when no
 * lines are given. The create factories pick a subclass by status code and trim leading stack
 * frames from this file and ApiResponse.kt.
 */
package uk.co.zennevan.ziffit.data.util.api

import java.io.IOException

open class HttpException(
    val code: Int? = null,
    val messages: List<String>? = null
) : IOException(messages?.joinToString(separator = System.lineSeparator())) {

    private fun stripNoiseFromStacktrace() {
        try {
            val internalFrames = stackTrace.filter { stackTraceElement ->
                stackTraceElement.fileName == HttpException::class.java.simpleName + ".kt" ||
                        stackTraceElement.fileName == ApiResponse::class.java.simpleName + ".kt"
            }

            // Drops as many frames from the top as matched; for example, 7 frames with 2 matches
            // keeps frames 2 to 6. Any failure leaves the trace unchanged.
            stackTrace = stackTrace.copyOfRange(internalFrames.count(), stackTrace.size)
        } catch (ex: Exception) {
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as HttpException

        if (code != other.code) return false
        if (message != other.message) return false
        if (cause != other.cause) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the class only, so equal exceptions, which always share a class, always share a
        // hash.
        return javaClass.hashCode()
    }

    companion object {

        fun create(code: Int, message: String? = null): HttpException =
            create(code, message?.let { listOf(it) })

        const val CODE_VALIDATION_FAILURE = 422
        const val CODE_ZIFFIT_FAILURE = 418

        fun create(code: Int, messages: List<String>? = null): HttpException {
            // A code with no case here, such as 502, gives a plain HttpException.
            return when (code) {
                400 -> BadRequestException(messages)
                401 -> UnauthorizedException(messages)
                403 -> ForbiddenException(messages)
                404 -> NotFoundException(messages)
                409 -> ConflictException(messages)
                CODE_ZIFFIT_FAILURE -> ZiffitException(messages)
                CODE_VALIDATION_FAILURE -> ValidationException(messages)
                500 -> InternalServerErrorException(messages)
                else -> HttpException(code, messages)
            }.apply { stripNoiseFromStacktrace() }
        }
    }
}
