/*
 * Holds one order as listed in trade history, which the repository builds with
 * convertToOrderOverview from the orders response. SerializedName maps each property to its
 * snake_case JSON key when Gson reads or writes it.
 */
package uk.co.zennevan.ziffit.data.order.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import uk.co.zennevan.ziffit.data.cart.model.CartItem

data class OrderOverview(
    @Expose
    @SerializedName("order_id")
    val id: String,
    @Expose
    @SerializedName("products")
    var products: List<CartItem>,
    @Expose
    @SerializedName("total_offer_price")
    var total: Float,
    @Expose
    @SerializedName("order_date")
    var date: Date,
    @Expose
    @SerializedName("current_status")
    var currentStatus: OrderStatusDetails,
    @Expose
    @SerializedName("currency_code")
    var currencyCode: String,
)
