/*
 * Adds an installation id header and a Bearer authorization header from the data store to each
 * outgoing request, then passes the rebuilt request on down the chain.
 */
package uk.co.zennevan.ziffit.data.util.api.deprecated

import okhttp3.Interceptor
import okhttp3.Response
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataStore

@Deprecated("Deprecated")
data class AuthenticationInterceptor(
    val authenticationDataStore: AuthenticationDataStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        // Each header is skipped when its value is null, so the request still proceeds without it.
        authenticationDataStore.getInstallationId()?.let { installationId ->
            request.addHeader("X-Installation-Id", installationId)
        }

        authenticationDataStore.getAccessToken()?.let { accessToken ->
            request.addHeader("Authorization", "Bearer ${accessToken.token}")
        }

        val newRequest = request.build()

        return chain.proceed(newRequest)
    }
}
