package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Details of one payment method; only the part of the chosen method is set.
 */
data class PaymentDetails(
    @Expose
    @SerializedName("bankTransferDetails") val bankTransferDetails: BankTransferDetails? = null,
    @Expose
    @SerializedName("chequeDetails") val chequeDetails: ChequeDetails? = null,
    @Expose
    @SerializedName("payPalDetails") val payPalDetails: PayPalDetails? = null,
)
