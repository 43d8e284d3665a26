package uk.co.zennevan.ziffit.data.cart.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A promotion applied to a cart or trade; value is the amount it adds.
 */
data class PromotionDto(
    @Expose
    @SerializedName("promoCode") val promoCode: String,
    @Expose
    @SerializedName("value") val value: Float
)
