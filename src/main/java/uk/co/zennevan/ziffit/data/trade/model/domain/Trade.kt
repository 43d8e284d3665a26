/*
 * Domain model of one trade: items, status, total value with currency code, optional promotion and
 * collection details, and ordered journey steps.
 */
package uk.co.zennevan.ziffit.data.trade.model.domain

import uk.co.zennevan.ziffit.data.cart.model.domain.Promotion
import uk.co.zennevan.ziffit.data.common.model.domain.Type

data class Trade(
    val id: String,
    val items: List<TradeItem>,
    val status: Type,
    val value: Float,
    val currencyCode: String,
    val promotion: Promotion?,
    val collectionDetails: CollectionDetails?,
    val journeyNodes: List<TradeJourneyNode>,
)
