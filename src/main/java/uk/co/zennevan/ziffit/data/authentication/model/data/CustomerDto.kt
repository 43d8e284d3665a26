package uk.co.zennevan.ziffit.data.authentication.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Names for the account that an OIDC login creates when the customer is new.
 */
data class CustomerDto(
    @Expose
    @SerializedName("firstName") val firstName: String,
    @Expose
    @SerializedName("lastName") val lastName: String
)
