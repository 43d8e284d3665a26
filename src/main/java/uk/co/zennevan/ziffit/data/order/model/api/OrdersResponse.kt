/*
 * Wraps the legacy order list, under the key "orders", in a BaseApiModel.
 */
package uk.co.zennevan.ziffit.data.order.model.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.util.api.model.BaseApiModel

data class OrdersResponse(
    @Expose
    @SerializedName("orders")
    val orders: List<OrderOverview>
) : BaseApiModel()
