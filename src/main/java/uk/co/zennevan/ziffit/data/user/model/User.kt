package uk.co.zennevan.ziffit.data.user.model

/**
 * The signed-in customer as stored on the device.
 */
data class User(
    val email: String,
    val firstName: String,
    val lastName: String,
    val address: Address?,
    val birthday: String?
)
