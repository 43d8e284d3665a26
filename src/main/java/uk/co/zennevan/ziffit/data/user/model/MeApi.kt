/*
 * The current customer and session as the API sends them. The two converters split this payload
 * into the profile (User) and the session ids (UserAttribute).
 */
package uk.co.zennevan.ziffit.data.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The current customer and session. A guest session has no names or email and is not
 * authenticated.
 */
data class MeApi(
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("firstName") val firstName: String?,
    @Expose @SerializedName("lastName") val lastName: String?,
    @Expose @SerializedName("address") val address: Address?,
    @Expose @SerializedName("birthday") val birthday: String?,
    @Expose @SerializedName("visitorScanId") val visitorScanId: String,
    @Expose @SerializedName("partyId") val partyId: String,
    @Expose @SerializedName("cartId") val cartId: String,
    @Expose @SerializedName("authenticated") val authenticated: Boolean,
) {

    /**
     * Null email and names become "". A guest therefore yields a User with empty email, firstName
     * and lastName, whose fullName is a single space. address and birthday stay nullable.
     */
    fun convertToUser(): User = User(
        email.orEmpty(),
        firstName.orEmpty(),
        lastName.orEmpty(),
        address,
        birthday
    )

    /**
     * Copies the session fields unchanged; authenticated is false for a guest.
     */
    fun convertToUserAttributes(): UserAttribute = UserAttribute(
        visitorScanId,
        partyId,
        cartId,
        authenticated
    )
}
