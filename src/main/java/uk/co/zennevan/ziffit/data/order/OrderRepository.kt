/*
 * Fulfils OrderDataSource by calling the matching OrderWebService endpoint and wrapping its
 * Retrofit Response with ApiResponse.create. Reads return what verifyBody yields, while the two
 * posts only run verify and return nothing. Instances come from a companion cache, so callers of
 * getInstance share one repository.
 */
package uk.co.zennevan.ziffit.data.order

import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.order.model.api.CourierLabelStatusResponse
import uk.co.zennevan.ziffit.data.util.api.ApiResponse
import uk.co.zennevan.ziffit.data.util.convertToOrderOverview

class OrderRepository(val webService: OrderWebService): OrderDataSource {

    override suspend fun getCourierLabelStatus(orderId: String): CourierLabelStatusResponse {
        val response = webService.getCourierLabelStatus(orderId)
        return ApiResponse.create(response).verifyBody()
    }

    override suspend fun getOrders(includeSavedTrades: Boolean, includeCompletedTrades: Boolean): List<OrderOverview> {
        val response = webService.getOrders(includeSavedTrades, includeCompletedTrades)
        // Only the orders list of the response envelope is kept, and convertToOrderOverview turns
        // it into the domain model.
        val orders = ApiResponse.create(response).verifyBody().orders
        return convertToOrderOverview(orders)
    }

    override suspend fun postCourierLabelCount(courierCollectionRequestId: String, newLabelCount: Int) {
        val response = webService.postCourierLabelCount(courierCollectionRequestId, newLabelCount)
        ApiResponse.create(response).verify()
    }

    override suspend fun postOrderLabel(orderId: String) {
        val response = webService.postOrderLabel(orderId)
        ApiResponse.create(response).verify()
    }

    companion object {

        private var instance: OrderRepository? = null

        /**
         * The first call fixes the cached instance; every later call returns it and ignores its
         * own webService argument.
         */
        fun getInstance(webService: OrderWebService): OrderRepository {
            return instance ?: OrderRepository(webService).also {
                instance = it
            }
        }
    }
}
