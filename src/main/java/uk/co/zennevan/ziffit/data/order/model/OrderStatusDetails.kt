/*
 * Holds an order's current status, keeping raw ids beside their labels along with the message
 * meant for users. SerializedName ties each property to its snake_case JSON key.
 */
package uk.co.zennevan.ziffit.data.order.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderStatusDetails(
    @Expose
    @SerializedName("status_id")
    val statusId: String,
    @Expose
    @SerializedName("status_id_label")
    var statusIdLabel: String,
    @Expose
    @SerializedName("user_visible_status_message")
    var statusMessage: String,
    @Expose
    @SerializedName("status_group")
    var statusGroupId: String,
    @Expose
    @SerializedName("status_group_label")
    var statusGroupLabel: String
)
