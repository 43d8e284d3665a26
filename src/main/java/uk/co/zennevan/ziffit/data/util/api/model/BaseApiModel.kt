package uk.co.zennevan.ziffit.data.util.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Status fields that the legacy API sends beside every body. A responseCode of
 * Constants.RESPONSE_CODE_FAILURE turns a 2xx reply into an error in ApiResponse.create.
 */
open class BaseApiModel(
    @Expose @SerializedName("response_code") val responseCode: Int? = null,
    @Expose @SerializedName("response_text") val responseText: String? = null
)
