package uk.co.zennevan.ziffit.data.authentication.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * code is the Google ID token; customer is null when the names are not known.
 */
data class OidcLoginRequestDto(
    @Expose
    @SerializedName("code") val code: String,
    @Expose
    @SerializedName("customer") val customer: CustomerDto?
)
