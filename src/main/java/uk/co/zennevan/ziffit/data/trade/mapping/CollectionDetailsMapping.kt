/*
 * Converts collection details to the domain model, keeping a missing drop-off locker as null.
 */
package uk.co.zennevan.ziffit.data.trade.mapping

import uk.co.zennevan.ziffit.data.common.mapping.toDomain
import uk.co.zennevan.ziffit.data.trade.model.data.CollectionDetailsDto
import uk.co.zennevan.ziffit.data.trade.model.domain.CollectionDetails

fun CollectionDetailsDto.toDomain(): CollectionDetails {
    return CollectionDetails(
        collectionOption = collectionOption.toDomain(),
        dropOffLockerDetails = dropOffLockerDetails?.toDomain()
    )
}
