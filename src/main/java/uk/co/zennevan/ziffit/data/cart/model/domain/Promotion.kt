package uk.co.zennevan.ziffit.data.cart.model.domain

/**
 * Domain form of PromotionDto.
 */
data class Promotion(
    val promoCode: String,
    val value: Float
)
