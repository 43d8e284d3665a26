/*
 * Retrofit definitions of the cart endpoints under v1/me/cart. Each is a suspend call returning a
 * Response, so a non-2xx status comes back as a value that callers must check rather than as an
 * exception.
 */
package uk.co.zennevan.ziffit.data.cart

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import uk.co.zennevan.ziffit.data.cart.model.AddCartItem
import uk.co.zennevan.ziffit.data.cart.model.ApplyPromo
import uk.co.zennevan.ziffit.data.cart.model.CheckoutRequest
import uk.co.zennevan.ziffit.data.cart.model.CheckoutResponse
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.cart.model.ScanItemRequest
import uk.co.zennevan.ziffit.data.cart.model.data.CartValidationDto

interface CartRemoteService {

    @GET("v1/me/cart")
    suspend fun fetchCart(): Response<RecommerceCart>

    /**
     * Sends the scan request as the body and returns the added item.
     */
    @POST("v1/me/cart/scan")
    suspend fun scanCartItem(@Body scanItem: ScanItemRequest): Response<AddCartItem>

    /**
     * Retrofit URL-encodes itemId before putting it into the path.
     */
    @DELETE("v1/me/cart/items/{itemId}")
    suspend fun removeCartItem(@Path("itemId") itemId: String): Response<Unit>

    /**
     * Response<Unit> means only the status matters and any success body is discarded.
     */
    @POST("v1/me/cart/apply-promotion")
    suspend fun addPromoCode(@Body applyPromoRequest: ApplyPromo): Response<Unit>

    @DELETE("v1/me/cart/remove-promotion")
    suspend fun removePromoCode(): Response<Unit>

    @POST("v1/me/cart/checkout")
    suspend fun checkout(@Body checkoutRequest: CheckoutRequest): Response<CheckoutResponse>

    /**
     * Sends no request body; the result is parsed into CartValidationDto.
     */
    @POST("v1/me/cart/validate")
    suspend fun validateCart(): Response<CartValidationDto>

}
