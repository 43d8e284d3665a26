/*
 * Wraps the list of Reason choices given for deleting an account.
 */
package uk.co.zennevan.ziffit.data.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteAccountReason(
    @Expose @SerializedName("reasons") val reasons: List<Reason>
)
