/*
 * Bank account details for payment by bank transfer; PaymentDetails sets them only when that
 * method is chosen.
 */
package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BankTransferDetails(
    @Expose
    @SerializedName("accountName") val accountName: String,
    @Expose
    @SerializedName("accountNumber") val accountNumber: String,
    @Expose
    @SerializedName("sortCode") val sortCode: String
)
