package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * tradeId identifies the trade the checkout created.
 */
data class CheckoutResponse(
    @Expose
    @SerializedName("tradeId") val tradeId: String
)
