package uk.co.zennevan.ziffit.data.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A reason to delete the account; key Constants.ACCOUNT_DELETE_OTHER_REASON asks for free text.
 */
data class Reason(
    @Expose @SerializedName("key") val key: String,
    @Expose @SerializedName("label") val label: String
)
