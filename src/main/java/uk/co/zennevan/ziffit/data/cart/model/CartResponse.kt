package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.util.api.model.BaseApiModel

/**
 * Legacy reply carrying the cart after a saved trade was merged into it or restored.
 */
data class CartResponse(
    @Expose
    @SerializedName("cart") val cart: Cart
) : BaseApiModel()
