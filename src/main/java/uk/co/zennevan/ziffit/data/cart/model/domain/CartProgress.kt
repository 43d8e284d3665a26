package uk.co.zennevan.ziffit.data.cart.model.domain

import uk.co.zennevan.ziffit.data.util.ZiffitRegion

/**
 * Progress towards the minimum trade: Completed once it is reached, otherwise what is missing.
 */
sealed class CartProgress {

    /**
     * progressInPercentage runs from 0 to 100; currency is the code of missingCartValue.
     */
    data class InProgress(
        val progressInPercentage: Float,
        val missingItemCount: Int,
        val missingCartValue: Float,
        val currency: String
    ) : CartProgress()

    data object Completed : CartProgress()

    companion object {
        /**
         * No progress yet, shown until the first validation arrives.
         */
        val default: CartProgress = InProgress(0f, 0, 0f, ZiffitRegion.currencyCode)
    }
}
