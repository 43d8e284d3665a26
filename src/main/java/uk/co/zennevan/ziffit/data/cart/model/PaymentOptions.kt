package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * PaymentOption names the customer may choose from.
 */
data class PaymentOptions(
    @Expose
    @SerializedName("paymentOptions") val paymentOptions: List<String>
)
