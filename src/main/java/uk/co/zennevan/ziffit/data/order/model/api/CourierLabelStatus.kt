package uk.co.zennevan.ziffit.data.order.model.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * How many boxes a courier collection expects; possibleValues holds the counts to choose from,
 * as text, e.g. "2".
 */
data class CourierLabelStatus(
    @Expose
    @SerializedName("courier_collection_request_id")
    val courierCollectionRequestId: String,
    @Expose
    @SerializedName("courier_label_count")
    val courierLabelCount: Int,
    @Expose
    @SerializedName("is_label_count_modifiable")
    val isLabelCountModifiable: Boolean,
    @Expose
    @SerializedName("possible_values")
    val possibleValues: List<String>
)
