/*
 * Retrofit calls for checkout that fetch payment and collection options and validate payment
 * details for a chosen option.
 */
package uk.co.zennevan.ziffit.data.cart

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import uk.co.zennevan.ziffit.data.cart.model.CollectionOptions
import uk.co.zennevan.ziffit.data.cart.model.PaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptions

interface CheckoutRemoteService {
    @GET("v1/checkout/payment-options")
    suspend fun fetchPaymentOptions(): Response<PaymentOptions>

    @GET("v1/checkout/collection-options")
    suspend fun fetchCollectionOptions(): Response<CollectionOptions>

    /**
     * The option goes into the URL path and the details into the body; Response<Unit> means
     * success or failure is read from the status code alone.
     */
    @POST("v1/checkout/payment-options/{paymentOption}/validate")
    suspend fun validatePaymentDetails(
        @Path("paymentOption") paymentOption: String,
        @Body paymentDetails: PaymentDetails
    ): Response<Unit>
}
