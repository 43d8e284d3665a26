package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A change the server made to the cart, e.g. type "PROMOTION_REMOVED".
 */
data class CartEvent(
    @Expose
    @SerializedName("type") val type: String
)
