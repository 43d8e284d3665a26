package uk.co.zennevan.ziffit.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An item of a legacy cart or order. id is the item's EAN and type its display name, e.g. "Books".
 */
data class Product(
    @Expose
    @SerializedName("id") val id: String,
    @Expose
    @SerializedName("type") val type: String,
    @Expose
    @SerializedName("author") val author: String?,
    @Expose
    @SerializedName("title") val title: String?,
    @Expose
    @SerializedName("offer_price") val offerPrice: Float,
)
