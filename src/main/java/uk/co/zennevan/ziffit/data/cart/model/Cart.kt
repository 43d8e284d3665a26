package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.model.Product
import uk.co.zennevan.ziffit.data.model.Promo

/**
 * Cart in the legacy API's shape; convertToRecommerceCart turns it into a RecommerceCart.
 */
data class Cart(
    @Expose
    @SerializedName("id") val id: String,
    @Expose
    @SerializedName("currency_code") val currencyCode: String,
    @Expose
    @SerializedName("products") val products: List<Product>,
    @Expose
    @SerializedName("promos") val promos: List<Promo>?,
    @Expose
    @SerializedName("total_offer_price") val total: Float,
)
