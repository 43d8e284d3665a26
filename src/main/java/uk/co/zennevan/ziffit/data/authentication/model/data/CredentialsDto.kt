package uk.co.zennevan.ziffit.data.authentication.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Login body; the username is the customer's email.
 */
data class CredentialsDto(
    @Expose
    @SerializedName("username") val username: String,
    @Expose
    @SerializedName("password") val password: String
)
