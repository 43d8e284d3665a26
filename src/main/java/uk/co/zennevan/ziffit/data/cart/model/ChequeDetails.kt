/*
 * Payee name and postal address for payment by cheque, filled in PaymentDetails only when cheque
 * is chosen.
 */
package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.user.model.Address

data class ChequeDetails(
    @Expose
    @SerializedName("fullName") val fullName: String,
    @Expose
    @SerializedName("chequeAddress") val chequeAddress: Address
)
