/*
 * Retrofit contract for the customer and signed-in-account HTTP calls. Each suspend method returns
 * a Response wrapper, so callers must check the status and body themselves. Paths without a
 * leading slash resolve against the base URL's path, while the consent paths resolve from the host
 * root.
 */
package uk.co.zennevan.ziffit.data.user

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import uk.co.zennevan.ziffit.data.authentication.model.data.RegistrationDto
import uk.co.zennevan.ziffit.data.user.model.AccountDeletion
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.user.model.DeleteAccountReason
import uk.co.zennevan.ziffit.data.user.model.MeApi
import uk.co.zennevan.ziffit.data.user.model.PasswordChangeRequest
import uk.co.zennevan.ziffit.data.user.model.UserUpdateRequest
import uk.co.zennevan.ziffit.data.user.model.data.ConsentDto
import uk.co.zennevan.ziffit.data.user.model.data.ConsentResponseDto

interface CustomerRemoteService {

    @POST("v1/customers")
    suspend fun register(@Body registration: RegistrationDto): Response<Unit>

    /**
     * The leading slash makes Retrofit drop any path segment in the base URL for both v2 consent
     * calls.
     */
    @GET("/v2/me/consents")
    suspend fun fetchCustomerConsents(): Response<ConsentResponseDto>

    @PUT("/v2/me/consents")
    suspend fun updateCustomerConsents(@Body consent: ConsentDto): Response<Unit>

    @GET("v1/me")
    suspend fun fetchUser(): Response<MeApi>

    @PATCH("v1/me")
    suspend fun updateUser(@Body request: UserUpdateRequest): Response<Unit>

    @PUT("v1/me/password")
    suspend fun changePassword(@Body request: PasswordChangeRequest): Response<Unit>

    @PUT("v1/me/address")
    suspend fun updateAddress(@Body request: Address): Response<Unit>

    /**
     * A generic HTTP annotation is used because Retrofit's DELETE annotation does not allow a
     * request body.
     */
    @HTTP(
        method = "DELETE",
        path = "v1/me",
        hasBody = true
    )
    suspend fun deleteAccount(@Body request: AccountDeletion): Response<Unit>

    @GET("v1/deletion-reasons")
    suspend fun fetchAccountDeleteReasons(): Response<DeleteAccountReason>

}
