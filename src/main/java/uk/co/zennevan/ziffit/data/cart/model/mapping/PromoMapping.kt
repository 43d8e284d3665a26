/*
 * Converts promotion data into the domain promotion, passing promo code and value through
 * unchanged.
 */
package uk.co.zennevan.ziffit.data.cart.model.mapping

import uk.co.zennevan.ziffit.data.cart.model.data.PromotionDto
import uk.co.zennevan.ziffit.data.cart.model.domain.Promotion

fun PromotionDto.toDomain(): Promotion =
    Promotion(
        promoCode,
        value
    )
