package uk.co.zennevan.ziffit.data.authentication.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The bearer token and when it expires; expiresAt is read through DateSerializer.
 */
data class AccessTokenDto(
    @Expose
    @SerializedName("token") val token: String,
    @Expose
    @SerializedName("expiresAt") val expiresAt: Date
)
