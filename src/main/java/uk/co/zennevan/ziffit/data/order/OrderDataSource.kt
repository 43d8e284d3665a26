/*
 * Suspend contract for order data, implemented by OrderRepository: courier label status, trade
 * history and label posts.
 */
package uk.co.zennevan.ziffit.data.order

import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.order.model.api.CourierLabelStatusResponse

interface OrderDataSource {
    suspend fun getCourierLabelStatus(orderId: String): CourierLabelStatusResponse

    /**
     * Overrides inherit these defaults, so a call with no arguments asks for both saved and
     * completed trades.
     */
    suspend fun getOrders(includeSavedTrades: Boolean = true, includeCompletedTrades: Boolean = true): List<OrderOverview>

    suspend fun postCourierLabelCount(courierCollectionRequestId: String, newLabelCount: Int)

    suspend fun postOrderLabel(orderId: String)
}
