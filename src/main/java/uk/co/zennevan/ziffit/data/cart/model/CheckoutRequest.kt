/*
 * Checkout body pairing how the trade is sent with how it is paid; CheckoutResponse returns the
 * created trade id.
 */
package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckoutRequest(
    @Expose
    @SerializedName("collectionDetails") val collectionDetails: CheckoutCollectionDetails,
    @Expose
    @SerializedName("paymentDetails") val paymentDetails: CheckoutPaymentDetails
)
