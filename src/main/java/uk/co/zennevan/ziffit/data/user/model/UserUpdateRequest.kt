package uk.co.zennevan.ziffit.data.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Null fields are left out of the body, so only changed values are sent.
 */
data class UserUpdateRequest(
    @Expose @SerializedName("firstName") val firstName: String?,
    @Expose @SerializedName("lastName") val lastName: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("birthday") val birthday: String?
)
