/*
 * Holds one field's validation message, read by Gson from JSON.
 */
package uk.co.zennevan.ziffit.data.util.api.model

import com.google.gson.annotations.SerializedName

data class FieldErrorModel(
    @SerializedName("validationMessage") val validationMessage: String
)
