package uk.co.zennevan.ziffit.data.authentication.model.domain

/**
 * newRegistration is true when the login created a new account.
 */
data class OidcLogin(
    val newRegistration: Boolean
)
