package uk.co.zennevan.ziffit.data.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * reasons holds Reason keys; comment is the customer's own text.
 */
data class AccountDeletion(
    @Expose @SerializedName("reasons") val reasons: List<String>,
    @Expose @SerializedName("comment") val comment: String,
    @Expose @SerializedName("password") val password: String
)
