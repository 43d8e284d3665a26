package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.cart.model.data.PromotionDto

/**
 * The customer's cart as the server keeps it. totalOffer is the sum of the item offers; events
 * tell what the server changed on its own. The companion exists for RecommerceCart.getEmptyCart.
 */
data class RecommerceCart(
    @Expose
    @SerializedName("id") val id: String,
    @Expose
    @SerializedName("currency") val currency: Currency,
    @Expose
    @SerializedName("items") val items: List<CartItem>,
    @Expose
    @SerializedName("appliedPromotion") val appliedPromotion: PromotionDto?,
    @Expose
    @SerializedName("totalOffer") val totalOffer: Float,
    @Expose
    @SerializedName("paymentOptions") val paymentOptions: List<String>,
    @Expose
    @SerializedName("events") val events: List<CartEvent>? = null,
) {
    companion object
}
