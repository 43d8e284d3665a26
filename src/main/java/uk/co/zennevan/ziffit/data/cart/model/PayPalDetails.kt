/*
 * PayPal account email, set in PaymentDetails only when PayPal is chosen.
 */
package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PayPalDetails(
    @Expose
    @SerializedName("email") val email: String
)
