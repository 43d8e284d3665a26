package uk.co.zennevan.ziffit.data.order.model.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import uk.co.zennevan.ziffit.data.model.Product
import uk.co.zennevan.ziffit.data.order.model.OrderStatusDetails

/**
 * An order as the legacy API sends it; convertToOrderOverview turns its products into cart items.
 */
data class OrderOverview(
    @Expose
    @SerializedName("order_id")
    val id: String,
    @Expose
    @SerializedName("products")
    val products: List<Product>,
    @Expose
    @SerializedName("total_offer_price")
    val total: Float,
    @Expose
    @SerializedName("order_date")
    val date: Date,
    @Expose
    @SerializedName("current_status")
    val currentStatus: OrderStatusDetails,
    @Expose
    @SerializedName("currency_code")
    val currencyCode: String,
)
