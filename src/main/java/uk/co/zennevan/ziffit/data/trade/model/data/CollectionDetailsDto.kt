/*
 * Collection details of a trade: the chosen collection option as a TypeDto, plus locker details
 * that may be null.
 */
package uk.co.zennevan.ziffit.data.trade.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.common.model.data.TypeDto

data class CollectionDetailsDto(
    @Expose
    @SerializedName("collectionOption") val collectionOption: TypeDto,
    @Expose
    @SerializedName("dropOffLockerDetails") val dropOffLockerDetails: DropOffLockerDetailsDto?,
)
