package uk.co.zennevan.ziffit.data.user.model

/**
 * Ids of the current session; authenticated is false for a guest.
 */
data class UserAttribute(
    val visitorScanId: String,
    val partyId: String,
    val cartId: String,
    val authenticated: Boolean
)
