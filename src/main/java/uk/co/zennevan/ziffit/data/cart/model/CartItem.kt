package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.common.model.data.TypeDto

/**
 * One row of the cart. cartItemId is null for rows built on the device (promotions, saved trades),
 * which therefore cannot be removed on the server.
 */
data class CartItem(
    @Expose
    @SerializedName("cartItemId") val cartItemId: String?,
    @Expose
    @SerializedName("itemType") val itemType: TypeDto,
    @Expose
    @SerializedName("ean") val ean: String,
    @Expose
    @SerializedName("author") val author: String?,
    @Expose
    @SerializedName("title") val title: String?,
    @Expose
    @SerializedName("offer") val offer: Float,
)
