package uk.co.zennevan.ziffit.data.trade.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.Instant
import uk.co.zennevan.ziffit.data.common.model.data.TypeDto

/**
 * statusReachedAt is null for steps the trade has not reached yet.
 */
data class TradeJourneyNodeDto(
    @Expose
    @SerializedName("status") val status: TypeDto,
    @Expose
    @SerializedName("description") val description: String,
    @Expose
    @SerializedName("statusReachedAt") val statusReachedAt: Instant?,
)
