/*
 * Retrofit interface for the order endpoints, with each path resolved against the base URL of the
 * Retrofit instance that creates it. Every method returns the raw Response so the repository can
 * check status and body itself.
 */
package uk.co.zennevan.ziffit.data.order

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import uk.co.zennevan.ziffit.data.order.model.api.CourierLabelStatusResponse
import uk.co.zennevan.ziffit.data.order.model.api.OrdersResponse
import uk.co.zennevan.ziffit.data.util.api.model.BaseApiModel

interface OrderWebService {
    /**
     * FormUrlEncoded sends each Field in a form-encoded request body, e.g. order_id=A1 for orderId
     * A1.
     */
    @FormUrlEncoded
    @POST("postOrderLabel")
    suspend fun postOrderLabel(
        @Field("order_id") orderId: String
    ): Response<BaseApiModel>

    @FormUrlEncoded
    @POST("courierLabelCount")
    suspend fun postCourierLabelCount(
        @Field("courier_collection_request_id") courierId: String,
        @Field("new_label_count") labels: Int
    ): Response<BaseApiModel>

    // GETs
    @GET("courierLabelStatus")
    suspend fun getCourierLabelStatus(
        @Query("order_id") orderId: String
    ): Response<CourierLabelStatusResponse>

    /**
     * Booleans are written as text in the query, e.g.
     * include_saved_trades=true&include_completed_trades=false.
     */
    @GET("tradeHistory")
    suspend fun getOrders(
        @Query("include_saved_trades") includeSavedTrades: Boolean,
        @Query("include_completed_trades") includeCompletedTrades: Boolean,
    ): Response<OrdersResponse>
}
