/*
 * Converts optional cart limits data into cart progress, where absent limits mean a completed
 * cart.
 */
package uk.co.zennevan.ziffit.data.cart.model.mapping

import uk.co.zennevan.ziffit.data.cart.model.data.CartLimitsDto
import uk.co.zennevan.ziffit.data.cart.model.domain.CartProgress

/**
 * Fields copy across unchanged, and a null receiver skips the let block and yields Completed.
 */
fun CartLimitsDto?.toDomain(): CartProgress =
    this?.let {
        CartProgress.InProgress(
            progressInPercentage = it.validCartThresholdPercentage,
            missingItemCount = it.missingItemCount,
            missingCartValue = it.missingCartValue,
            currency = it.currency
        )
    } ?: CartProgress.Completed
