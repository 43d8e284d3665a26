package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * code is the scanned or typed barcode, e.g. an ISBN-13.
 */
data class ScanItemRequest(
    @Expose
    @SerializedName("code") val code: String,
    @Expose
    @SerializedName("scanType") val scanType: ScanType
)
