package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.user.model.Address

/**
 * paymentType is a PaymentOption name; only the fields of that payment type are set.
 */
data class CheckoutPaymentDetails(
    @Expose
    @SerializedName("paymentType") val paymentType: String,
    @Expose
    @SerializedName("bankAccountName") val bankAccountName: String?,
    @Expose
    @SerializedName("bankAccountNumber") val bankAccountNumber: String?,
    @Expose
    @SerializedName("bankSortCode") val bankSortCode: String?,
    @Expose
    @SerializedName("chequeFullName") val chequeFullName: String?,
    @Expose
    @SerializedName("chequeAddress") val chequeAddress: Address?,
    @Expose
    @SerializedName("payPalEmail") val payPalEmail: String?,
)
