/*
 * A legacy cart promotion that converts to the newer PromotionDto.
 */
package uk.co.zennevan.ziffit.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.cart.model.data.PromotionDto

/**
 * A promotion of a legacy cart.
 */
data class Promo(
    @Expose
    @SerializedName("promo_code") val promoCode: String,
    @Expose
    @SerializedName("value") val value: Float,
) {
    /**
     * promoCode and value are passed by position to PromotionDto.
     */
    fun convertToAppliedPromotion(): PromotionDto = PromotionDto(promoCode, value)
}
