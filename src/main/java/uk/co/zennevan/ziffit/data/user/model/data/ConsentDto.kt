/*
 * Holds one consent record that Gson maps under the keys consentType, consentName and status; only
 * consentType is declared nullable.
 */
package uk.co.zennevan.ziffit.data.user.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConsentDto(
    @Expose
    @SerializedName("consentType")
    val consentType: String?,
    @Expose
    @SerializedName("consentName")
    val consentName: String,
    @Expose
    @SerializedName("status")
    val status: String
)
