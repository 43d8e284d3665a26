package uk.co.zennevan.ziffit.data.util.api.interceptor

import android.app.Application
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.extension.isAuthentication
import uk.co.zennevan.ziffit.data.util.globalnavigator.GlobalNavigator

/**
 * Sends a request once more with a new access token when the server answers 401. The token calls
 * themselves (marked with Authentication) are never retried, so renewing a token cannot loop. A
 * new token starts a new session, so the app is asked to check whether the customer is still
 * signed in.
 */
class RetryInterceptor(
    private val application: Application
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code != HTTP_UNAUTHORIZED || request.isAuthentication()) {
            return response
        }

        // A failed renewal hands the first 401 on to the caller.
        val accessToken = try {
            runBlocking {
                DataProvider.getAuthenticationDataSource(application).requestAccessToken(true)
            }
        } catch (e: IOException) {
            return response
        }

        GlobalNavigator.checkLoginState()

        response.close()
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", "Bearer ${accessToken.token}")
                .build()
        )
    }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
    }
}
