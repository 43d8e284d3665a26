@file:JvmName("UserKt")

package uk.co.zennevan.ziffit.data.user.model

import uk.co.zennevan.ziffit.data.util.Constants

val User.fullName: String
    get() = "$firstName $lastName"

/**
 * Null for a private relay address, which must not be shown or prefilled.
 */
val User.nonPrivateEmail: String?
    get() = email.takeUnless { it.endsWith(Constants.APPLE_PRIVATE_EMAIL_DOMAIN) }
