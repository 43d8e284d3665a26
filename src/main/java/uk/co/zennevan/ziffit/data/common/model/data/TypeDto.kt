/*
 * Gson model for a type: both fields are exposed and read from the JSON keys id and displayValue.
 */
package uk.co.zennevan.ziffit.data.common.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TypeDto(
    @Expose
    @SerializedName("id") val id: String,
    @Expose
    @SerializedName("displayValue") val displayValue: String
)
