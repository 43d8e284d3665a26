package uk.co.zennevan.ziffit.data.authentication

import uk.co.zennevan.ziffit.data.authentication.model.data.AccessTokenDto

/**
 * Local store of the access token and the installation id; get functions return null when nothing
 * is stored.
 */
interface AuthenticationDataStore {

    fun getAccessToken(): AccessTokenDto?
    fun saveAccessToken(accessToken: AccessTokenDto)
    fun clearAccessToken()

    fun getInstallationId(): String?
    fun saveInstallationId(installationId: String)
}
