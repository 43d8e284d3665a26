/*
 * Maps journey nodes to the domain model, converting their status and copying the description and
 * timestamp field by field.
 */
package uk.co.zennevan.ziffit.data.trade.mapping

import uk.co.zennevan.ziffit.data.common.mapping.toDomain
import uk.co.zennevan.ziffit.data.trade.model.data.TradeJourneyNodeDto
import uk.co.zennevan.ziffit.data.trade.model.domain.TradeJourneyNode

fun TradeJourneyNodeDto.toDomain(): TradeJourneyNode {
    return TradeJourneyNode(
        status = status.toDomain(),
        description = description,
        statusReachedAt = statusReachedAt
    )
}

fun List<TradeJourneyNodeDto>.toDomains(): List<TradeJourneyNode> {
    return map { it.toDomain() }
}
