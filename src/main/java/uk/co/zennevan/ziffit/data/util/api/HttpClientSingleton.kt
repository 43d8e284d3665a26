/*
 * Holds one shared client setup for the API base URL, created lazily by getInstance from an
 * Application and its authentication and retry interceptors. provideHeaders builds the header map
 * from whatever ApiHeader the instance holds at that moment. notifyConfigurationChanged replaces
 * that ApiHeader, so later header maps carry the new region, language and version values.
 */
package uk.co.zennevan.ziffit.data.util.api

import android.app.Application
import okhttp3.OkHttpClient
import kotlin.collections.mapOf
import uk.co.zennevan.ziffit.data.authentication.AuthenticationLocalDataStore
import uk.co.zennevan.ziffit.data.util.Constants
import uk.co.zennevan.ziffit.data.util.api.deprecated.AuthenticationInterceptor
import uk.co.zennevan.ziffit.data.util.api.interceptor.RetryInterceptor

class HttpClientSingleton(
    private var apiHeader: ApiHeader,
    private val authenticationInterceptor: AuthenticationInterceptor,
    private val retryInterceptor: RetryInterceptor,
) : HttpClientBase(
    authenticationInterceptor = authenticationInterceptor,
    retryInterceptor = retryInterceptor,
    url = Constants.API_URL
) {

    /**
     * Calls addHostnameVerifier before buildClient, so the verifier step runs ahead of each client
     * build.
     */
    override fun provideClient(): OkHttpClient {
        addHostnameVerifier()
        return buildClient()
    }

    override fun provideHeaders(): Map<String, String> {
        return mapOf(
            "X-Region-Id" to apiHeader.xRegionId,
            "Accept-Language" to apiHeader.acceptLanguage,
            "X-Client-Version" to apiHeader.buildNumber,
            "X-Client-Platform" to apiHeader.platform,
        )
    }

    companion object {

        /**
         * Stays null until the first getInstance call; later calls reuse it and ignore the
         * application passed in.
         */
        private var instance: HttpClientSingleton? = null

        fun getInstance(application: Application): HttpClientSingleton {
            if (instance == null) {
                instance = HttpClientSingleton(
                    apiHeader = ApiHeader(application),
                    authenticationInterceptor = AuthenticationInterceptor(
                        AuthenticationLocalDataStore.getInstance(
                            application
                        )
                    ),
                    retryInterceptor = RetryInterceptor(application)
                )
            }

            return instance!!
        }

        fun notifyConfigurationChanged(application: Application) {
            // Does nothing when no instance exists yet.
            instance?.apiHeader = ApiHeader(application)
        }
    }
}
