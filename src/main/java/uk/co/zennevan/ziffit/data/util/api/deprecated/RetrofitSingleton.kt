/*
 * Builds the OkHttp client for the legacy API and supplies the headers sent with its requests. The
 * companion keeps one shared instance, built on first use from the Application with an
 * AuthenticationInterceptor and a RetryInterceptor. notifyConfigurationChanged swaps in a fresh
 * ApiHeader, so headers built after it carry the new values.
 */
package uk.co.zennevan.ziffit.data.util.api.deprecated

import android.app.Application
import okhttp3.OkHttpClient
import uk.co.zennevan.ziffit.data.authentication.AuthenticationLocalDataStore
import uk.co.zennevan.ziffit.data.util.Constants
import uk.co.zennevan.ziffit.data.util.api.ApiHeader
import uk.co.zennevan.ziffit.data.util.api.HttpClientBase
import uk.co.zennevan.ziffit.data.util.api.interceptor.RetryInterceptor

/**
 * Client of the legacy API at Constants.BASE_URL, which serves the *WebService types.
 */
class RetrofitSingleton(
    private var apiHeader: ApiHeader,
    authenticationInterceptor: AuthenticationInterceptor,
    retryInterceptor: RetryInterceptor,
) : HttpClientBase(
    authenticationInterceptor = authenticationInterceptor,
    retryInterceptor = retryInterceptor,
    url = Constants.BASE_URL
) {

    override fun provideClient(): OkHttpClient {
        addHostnameVerifier()
        return buildClient()
    }

    /**
     * The legacy API also takes the request token; values are read from apiHeader at call time.
     */
    override fun provideHeaders(): Map<String, String> {
        return mapOf(
            "X-Zma-Req-Token" to apiHeader.zmaReqToken,
            "X-Region-Id" to apiHeader.xRegionId,
            "Accept-Language" to apiHeader.acceptLanguage,
            "X-Client-Version" to apiHeader.buildNumber,
            "X-Client-Platform" to apiHeader.platform,
        )
    }

    companion object {

        /**
         * Null until the first getInstance call; after that it holds the client that every later
         * call returns.
         */
        private var instance: RetrofitSingleton? = null

        fun getInstance(application: Application): RetrofitSingleton {
            // Only the first call builds the client. Later calls return the stored instance and
            // ignore their application argument.
            return instance ?: RetrofitSingleton(
                apiHeader = ApiHeader(application),
                authenticationInterceptor = AuthenticationInterceptor(
                    AuthenticationLocalDataStore.getInstance(application)
                ),
                retryInterceptor = RetryInterceptor(application)
            ).also {
                instance = it
            }
        }

        /**
         * Replaces the header source; does nothing before getInstance has run.
         */
        fun notifyConfigurationChanged(application: Application) {
            instance?.apiHeader = ApiHeader(application)
        }
    }
}
