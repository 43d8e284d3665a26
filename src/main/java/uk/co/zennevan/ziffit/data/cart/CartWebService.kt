/*
 * Retrofit calls to save the cart and to merge or revert an order. Both order calls send order_id
 * as a form field, which needs @FormUrlEncoded for @Field to work.
 */
package uk.co.zennevan.ziffit.data.cart

import retrofit2.Response

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import uk.co.zennevan.ziffit.data.cart.model.CartResponse
import uk.co.zennevan.ziffit.data.cart.model.OrderSkel

interface CartWebService {

    @POST("saveCart")
    suspend fun saveCart(): Response<OrderSkel>

    @POST("mergeOrder")
    @FormUrlEncoded
    suspend fun mergeOrder(@Field("order_id") orderId: String): Response<CartResponse>

    @POST("revertOrder")
    @FormUrlEncoded
    suspend fun revertOrder(@Field("order_id") orderId: String): Response<CartResponse>

}
