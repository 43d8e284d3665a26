package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to a scan: the row the server added to the cart.
 */
data class AddCartItem(
    @Expose
    @SerializedName("cartItem") val cartItem: CartItem
)
