/*
 * Sign-up body for a new account, sent by Gson under the keys shown.
 */
package uk.co.zennevan.ziffit.data.authentication.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.user.model.Address

/**
 * birthday and address default to null, so a caller may give only names, email and password.
 */
data class RegistrationDto(
    @Expose
    @SerializedName("firstName") val firstName: String,
    @Expose
    @SerializedName("lastName") val lastName: String,
    @Expose
    @SerializedName("email") val email: String,
    @Expose
    @SerializedName("password") val password: String,
    @Expose
    @SerializedName("birthday") val birthday: String? = null,
    @Expose
    @SerializedName("address") val address: Address? = null,
)
