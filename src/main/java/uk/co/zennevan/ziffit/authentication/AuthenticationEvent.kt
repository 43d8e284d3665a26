package uk.co.zennevan.ziffit.authentication

/**
 * One successful log in or sign up, as the view model reports it for tracking: whether it created
 * a new account, and whether it went through a social (OIDC) provider rather than email.
 */
class AuthenticationEvent(
    newRegistration: Boolean,
    viaOidc: Boolean,
) {
    val isNewRegistration = newRegistration
    val isSocialAuthentication = viaOidc
}
