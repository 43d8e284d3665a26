/*
 * Declares the authentication operations the app calls: password and OIDC login, password reset,
 * access-token request and refresh, installation ID handling, app startup and logout.
 */
package uk.co.zennevan.ziffit.data.authentication

import uk.co.zennevan.ziffit.data.authentication.model.data.AccessTokenDto
import uk.co.zennevan.ziffit.data.authentication.model.domain.OidcLogin

interface AuthenticationDataSource {

    suspend fun login(username: String, password: String)
    suspend fun forgotPassword(email: String)

    suspend fun getOidcNonce(): String
    /**
     * firstName and lastName default to null, so callers pass only the values their flow has.
     */
    suspend fun oidcLogin(
        token: String,
        firstName: String? = null,
        lastName: String? = null,
    ): OidcLogin

    suspend fun requestAccessToken(force: Boolean): AccessTokenDto
    suspend fun refreshAccessToken(): AccessTokenDto
    suspend fun requestInstallationId(): String

    /**
     * This is the only member that does not suspend, so it can be called outside a coroutine. It
     * returns a nullable String, while requestInstallationId returns a non-null one.
     */
    fun retrieveInstallationId(): String?

    suspend fun handleAppStartup()
    suspend fun logout()
}
