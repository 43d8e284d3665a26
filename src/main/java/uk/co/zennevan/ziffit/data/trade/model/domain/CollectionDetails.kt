/*
 * Pairs a trade's collection option with optional drop-off locker details.
 */
package uk.co.zennevan.ziffit.data.trade.model.domain

import uk.co.zennevan.ziffit.data.common.model.domain.Type

data class CollectionDetails(
    val collectionOption: Type,
    val dropOffLockerDetails: DropOffLockerDetails?,
)
