package uk.co.zennevan.ziffit.data.trade.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What opens the drop-off locker: a QR code image and a PIN.
 */
data class DropOffLockerDetailsDto(
    @Expose
    @SerializedName("qrCode") val qrCode: String?,
    @Expose
    @SerializedName("pinCode") val pinCode: String?,
)
