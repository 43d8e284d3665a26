package uk.co.zennevan.ziffit.data.util.api.model

import com.google.gson.annotations.SerializedName

/**
 * Error body of a non-2xx reply; error is null when the body is in the BaseApiModel shape.
 */
data class ErrorResponse(
    @SerializedName("error") val error: ErrorModel?
)
