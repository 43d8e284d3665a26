/*
 * Trade lifecycle states and how they are grouped. Each value falls into exactly one group: SAVED,
 * active or completed.
 */
package uk.co.zennevan.ziffit.data.trade.model

enum class TradeStatus {
    SAVED,
    SUBMITTED,
    CANCELLED,
    EXPIRED,
    AVAILABLE_FOR_PREPAYMENT,
    PREPAID,
    PARTIALLY_RECEIVED,
    FULLY_RECEIVED,
    REJECTED,
    PAID;

    /**
     * Active covers trades still in progress, including AVAILABLE_FOR_PREPAYMENT.
     */
    fun isActive(): Boolean {
        return when (this) {
            AVAILABLE_FOR_PREPAYMENT,
            SUBMITTED,
            PARTIALLY_RECEIVED,
            FULLY_RECEIVED -> true
            else -> false
        }
    }

    /**
     * Completed includes PREPAID, so a prepaid trade counts as finished even though it is not
     * PAID.
     */
    fun isCompleted(): Boolean {
        return when (this) {
            EXPIRED,
            CANCELLED,
            REJECTED,
            PAID,
            PREPAID -> true
            else -> false
        }
    }

    fun isSaved(): Boolean {
        return this == SAVED
    }

    companion object {
        /**
         * The string must exactly match a constant name. For example, "paid" makes valueOf throw,
         * so the result is false instead of an exception. The two companion checks below do the
         * same.
         */
        fun isActive(status: String): Boolean {
            return try {
                valueOf(status).isActive()
            } catch (exception: IllegalArgumentException) {
                false
            }
        }

        fun isCompleted(status: String): Boolean {
            return try {
                valueOf(status).isCompleted()
            } catch (exception: IllegalArgumentException) {
                false
            }
        }

        fun isSaved(status: String): Boolean {
            return try {
                valueOf(status).isSaved()
            } catch (exception: IllegalArgumentException) {
                false
            }
        }
    }
}
