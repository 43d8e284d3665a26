package uk.co.zennevan.ziffit.util.error

/**
 * Categorises a thrown [Throwable], so that it can be reported and shown to the user with an
 * appropriate message.
 */
enum class ErrorCategory {
    /**
     * An un-categorised IOException/Throwable.
     */
    ZERO,

    /**
     * The network failed to establish a connection or is unresponsive.
     */
    ONE,

    /**
     * A server-side issue occurred.
     */
    TWO,

    /**
     * A caught, HTTP-related error which is not handled or does not fall under the scope of this
     * class.
     */
    THREE,

    /**
     * An expected HTTP error code has been returned by the server, without a message.
     */
    FOUR,

    /**
     * An expected HTTP error code has been returned by the server, with an appropriate message.
     */
    FIVE,

    /**
     * A caught warning exception.
     */
    SIX;

    /**
     * FIVE and SIX are expected server messages or warnings, so they are not sent to crash
     * reporting; the exhaustive when forces a choice for any new constant.
     */
    fun shouldReport(): Boolean {
        return when (this) {
            ZERO -> true
            ONE -> true
            TWO -> true
            THREE -> true
            FOUR -> true
            FIVE -> false
            SIX -> false
        }
    }
}
