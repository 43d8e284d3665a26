package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * options are CollectionOption names; availability lists the courier collection dates as
 * "yyyy-MM-dd".
 */
data class CollectionOptions(
    @Expose
    @SerializedName("options") val options: List<String>?,
    @Expose
    @SerializedName("availability") val availability: List<String>?
)
