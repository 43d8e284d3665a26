package uk.co.zennevan.ziffit.data.cart.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * removedEans lists items the server took out of the cart; a null cartLimits means the minimum is
 * reached.
 */
data class CartValidationDto(
    @Expose
    @SerializedName("valid") val valid: Boolean,
    @Expose
    @SerializedName("message") val message: String?,
    @Expose
    @SerializedName("removedEans") val removedEans: List<String>?,
    @Expose
    @SerializedName("cartLimits") val cartLimits: CartLimitsDto?
)
