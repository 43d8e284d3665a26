/*
 * Wraps a CourierLabelStatus under the key "courier_label_status" and extends BaseApiModel, as
 * OrdersResponse does.
 */
package uk.co.zennevan.ziffit.data.order.model.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.util.api.model.BaseApiModel

data class CourierLabelStatusResponse(
    @Expose
    @SerializedName("courier_label_status")
    val courierLabelStatus: CourierLabelStatus
) : BaseApiModel()
