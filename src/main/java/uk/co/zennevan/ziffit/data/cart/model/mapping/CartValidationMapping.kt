package uk.co.zennevan.ziffit.data.cart.model.mapping

import uk.co.zennevan.ziffit.data.cart.model.data.CartValidationDto
import uk.co.zennevan.ziffit.data.cart.model.domain.CartValidation

/**
 * Arguments are positional, so their order must match the CartValidation constructor.
 */
fun CartValidationDto.toDomain(): CartValidation =
    CartValidation(
        valid,
        message,
        removedEans,
        // If cartLimits is null then the cart is complete.
        cartLimits.toDomain()
    )
