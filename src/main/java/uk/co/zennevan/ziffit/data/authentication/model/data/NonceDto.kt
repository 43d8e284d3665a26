package uk.co.zennevan.ziffit.data.authentication.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One-time value that the Google ID token must carry for an OIDC login.
 */
data class NonceDto(
    @Expose
    @SerializedName("nonce") val nonce: String
)
