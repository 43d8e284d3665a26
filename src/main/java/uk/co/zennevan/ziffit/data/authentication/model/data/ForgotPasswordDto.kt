/*
 * Gson body holding one field, sent under the key email.
 */
package uk.co.zennevan.ziffit.data.authentication.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForgotPasswordDto(
    @Expose
    @SerializedName("email") val email: String
)
