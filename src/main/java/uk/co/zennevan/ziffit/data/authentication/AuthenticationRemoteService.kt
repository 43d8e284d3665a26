/*
 * Retrofit interface for the authentication endpoints under v1/auth, created by DataProvider from
 * HttpClientSingleton's Retrofit. Every method returns a Retrofit Response, so HTTP error statuses
 * come back to the caller as a Response rather than as an exception. Login, OIDC login, password
 * reset and logout declare no usable body (Unit?).
 */
package uk.co.zennevan.ziffit.data.authentication

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import uk.co.zennevan.ziffit.data.authentication.model.data.AccessTokenDto
import uk.co.zennevan.ziffit.data.authentication.model.data.CredentialsDto
import uk.co.zennevan.ziffit.data.authentication.model.data.ForgotPasswordDto
import uk.co.zennevan.ziffit.data.authentication.model.data.NonceDto
import uk.co.zennevan.ziffit.data.authentication.model.data.OidcLoginRequestDto
import uk.co.zennevan.ziffit.data.util.api.annotation.Authentication

interface AuthenticationRemoteService {

    @GET("v1/auth/oidc/nonce")
    suspend fun getOidcNonce(): Response<NonceDto>

    @POST("v1/auth/oidc/login")
    suspend fun oidcLogin(@Body dto: OidcLoginRequestDto): Response<Unit?>

    @POST("v1/auth/login")
    suspend fun login(@Body dto: CredentialsDto): Response<Unit?>

    @POST("v1/auth/password")
    suspend fun forgotPassword(@Body dto: ForgotPasswordDto): Response<Unit?>

    @Authentication
    @POST("v1/auth/token")
    suspend fun requestAccessToken(): Response<AccessTokenDto>

    @Authentication
    @PUT("v1/auth/token")
    suspend fun refreshAccessToken(): Response<AccessTokenDto>

    @POST("v1/auth/logout")
    suspend fun logout(): Response<Unit?>

}
