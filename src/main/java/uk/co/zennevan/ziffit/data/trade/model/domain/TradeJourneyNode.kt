/*
 * One step in a trade's journey: status, description and an optional reached time.
 */
package uk.co.zennevan.ziffit.data.trade.model.domain

import java.time.Instant

import uk.co.zennevan.ziffit.data.common.model.domain.Type

data class TradeJourneyNode(
    val status: Type,
    val description: String,
    val statusReachedAt: Instant?,
)
