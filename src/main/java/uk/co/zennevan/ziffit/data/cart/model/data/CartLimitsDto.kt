package uk.co.zennevan.ziffit.data.cart.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What the cart still lacks to reach the minimum trade; the percentage runs from 0 to 100 and
 * currency is a currency code.
 */
data class CartLimitsDto(
    @Expose
    @SerializedName("validCartThresholdPercentage") val validCartThresholdPercentage: Float,
    @Expose
    @SerializedName("missingItemCount") val missingItemCount: Int,
    @Expose
    @SerializedName("missingCartValue") val missingCartValue: Float,
    @Expose
    @SerializedName("currency") val currency: String
)
