/*
 * One item of a TradeDto. ean and value are always present, author and title may be null, and
 * itemType carries its type as a TypeDto.
 */
package uk.co.zennevan.ziffit.data.trade.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.common.model.data.TypeDto

data class TradeItemDto(
    @Expose
    @SerializedName("tradeItemId") val tradeItemId: String,
    @Expose
    @SerializedName("author") val author: String?,
    @Expose
    @SerializedName("title") val title: String?,
    @Expose
    @SerializedName("ean") val ean: String,
    @Expose
    @SerializedName("value") val value: Float,
    @Expose
    @SerializedName("itemType") val itemType: TypeDto,
)
