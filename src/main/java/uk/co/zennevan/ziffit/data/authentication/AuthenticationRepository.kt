/*
 * Authenticates the app against a remote API and keeps an installation id and an access token
 * cached in memory, backed by a local data store. Each remote call is wrapped in
 * ApiResponse.create and checked with verify or verifyBody before any body is used. Lookups try
 * memory first, then the local store, then the network, and values fetched from the network are
 * written back to both caches. handleAppStartup makes sure an installation id exists before it
 * obtains or refreshes a token.
 */
package uk.co.zennevan.ziffit.data.authentication

import java.io.IOException
import uk.co.zennevan.ziffit.data.authentication.model.data.AccessTokenDto
import uk.co.zennevan.ziffit.data.authentication.model.data.CredentialsDto
import uk.co.zennevan.ziffit.data.authentication.model.data.CustomerDto
import uk.co.zennevan.ziffit.data.authentication.model.data.ForgotPasswordDto
import uk.co.zennevan.ziffit.data.authentication.model.data.OidcLoginRequestDto
import uk.co.zennevan.ziffit.data.authentication.model.domain.OidcLogin
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

class AuthenticationRepository(
  private val authenticationWebService: AuthenticationWebService,
  private val authenticationRemoteService: AuthenticationRemoteService,
  private val authenticationLocalDataStore: AuthenticationDataStore
) : AuthenticationDataSource {

  companion object {

    private var instance: AuthenticationRepository? = null

    fun getInstance(
      remote: AuthenticationWebService,
      service: AuthenticationRemoteService,
      local: AuthenticationDataStore
    ): AuthenticationRepository {
      // Once an instance exists, later calls return it and ignore the services passed in.
      return instance ?: AuthenticationRepository(
        remote,
        service,
        local
      ).also {
        instance = it
      }
    }

  }

  var installationId: String? = null
  var accessToken: AccessTokenDto? = null

  /**
   * Clearing both the memory and the stored copy makes the next requestAccessToken fall through to
   * the server.
   */
  private fun clearAccessToken() {
    this.accessToken = null
    authenticationLocalDataStore.clearAccessToken()
  }

  override suspend fun forgotPassword(email: String) {
    ApiResponse.create(authenticationRemoteService.forgotPassword(ForgotPasswordDto(email))).verify()
  }

  override suspend fun getOidcNonce(): String {
    return ApiResponse.create(authenticationRemoteService.getOidcNonce()).verifyBody().nonce
  }

  /**
   * Only an IOException from the token step is swallowed; a failure in requestInstallationId, or
   * any other exception, still propagates to the caller.
   */
  override suspend fun handleAppStartup() {
    requestInstallationId()
    try {
      if (authenticationLocalDataStore.getAccessToken() == null) {
        requestAccessToken(false)
      } else {
        refreshAccessToken()
      }
    } catch (e: IOException) {
      // Ignore error.
    }
  }

  override suspend fun login(username: String, password: String) {
    ApiResponse.create(authenticationRemoteService.login(CredentialsDto(username, password))).verify()
  }

  override suspend fun logout() {
    ApiResponse.create(authenticationRemoteService.logout()).verify()
  }

  override suspend fun oidcLogin(code: String, firstName: String?, lastName: String?): OidcLogin {
    // A customer is sent only when both first and last name are present.
    val customer = when {
      firstName != null && lastName != null -> CustomerDto(firstName, lastName)
      else -> null
    }
    val oidcLogin = ApiResponse.create(authenticationRemoteService.oidcLogin(OidcLoginRequestDto(
      code, customer)))
    oidcLogin.verify()
    // A 201 response means a new account was created
    return OidcLogin(oidcLogin.code == 201)
  }

  /**
   * Always calls the server, then overwrites both the memory and the stored token with the result.
   */
  override suspend fun refreshAccessToken(): AccessTokenDto {
    return ApiResponse.create(authenticationRemoteService.refreshAccessToken()).verifyBody().also {
      accessToken = it
      authenticationLocalDataStore.saveAccessToken(it)
    }
  }

  /**
   * The memory cache wins, then the stored token (copied into memory only), then a new server
   * token saved to both; passing true forces the server path.
   */
  override suspend fun requestAccessToken(clearOldToken: Boolean): AccessTokenDto {
    if (clearOldToken) {
      clearAccessToken()
    }

    return if (accessToken != null) {
      accessToken!!
    } else {
      authenticationLocalDataStore.getAccessToken()?.also {
        accessToken = it
      } ?: ApiResponse.create(authenticationRemoteService.requestAccessToken()).verifyBody().also {
        accessToken = it
        authenticationLocalDataStore.saveAccessToken(it)
      }
    }
  }

  /**
   * Follows the same memory, store, network order as requestAccessToken, but fetches from the web
   * service and returns only the id value.
   */
  override suspend fun requestInstallationId(): String {
    return when {
      installationId != null -> installationId!!
      else -> {
        authenticationLocalDataStore.getInstallationId()?.also {
          installationId = it
        } ?: ApiResponse.create(authenticationWebService.requestInstallationIdAsync()).verifyBody().value.also {
          installationId = it
          authenticationLocalDataStore.saveInstallationId(it)
        }
      }
    }
  }

  /**
   * Reads the store directly, skipping the in-memory value and the network, so it returns null
   * until an id has been saved.
   */
  override fun retrieveInstallationId(): String? {
    return authenticationLocalDataStore.getInstallationId()
  }

}
