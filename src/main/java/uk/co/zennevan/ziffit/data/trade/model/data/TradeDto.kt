package uk.co.zennevan.ziffit.data.trade.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.cart.model.data.PromotionDto
import uk.co.zennevan.ziffit.data.common.model.data.TypeDto

/**
 * Wire form of Trade; currency.id holds the currency code.
 */
data class TradeDto(
    @Expose
    @SerializedName("tradeId") val tradeId: String,
    @Expose
    @SerializedName("items") val items: List<TradeItemDto>,
    @Expose
    @SerializedName("status") val status: TypeDto,
    @Expose
    @SerializedName("value") val value: Float,
    @Expose
    @SerializedName("currency") val currency: TypeDto,
    @Expose
    @SerializedName("promotion") val promotion: PromotionDto?,
    @Expose
    @SerializedName("collectionDetails") val collectionDetails: CollectionDetailsDto?,
    @Expose
    @SerializedName("journeyNodes") val journeyNodes: List<TradeJourneyNodeDto>,
)
