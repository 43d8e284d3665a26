/*
 * Request body for a password change, sending the new and old passwords.
 */
package uk.co.zennevan.ziffit.data.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PasswordChangeRequest(
    @Expose @SerializedName("newPassword") val newPassword: String,
    @Expose @SerializedName("oldPassword") val oldPassword: String
)
