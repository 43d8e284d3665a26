package uk.co.zennevan.ziffit.data.util.api.model

import com.google.gson.annotations.SerializedName

/**
 * Field errors, when present, are shown instead of the general error messages.
 */
data class ErrorModel(
    @SerializedName("errorMessages") val errorMessages: List<String>?,
    @SerializedName("fieldErrors") val fieldErrors: List<FieldErrorModel>?
)
