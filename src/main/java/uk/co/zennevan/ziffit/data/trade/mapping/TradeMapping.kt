/*
 * Builds a domain Trade from its transfer object, mapping items, status, promotion, collection
 * details and journey nodes.
 */
package uk.co.zennevan.ziffit.data.trade.mapping

import uk.co.zennevan.ziffit.data.cart.model.mapping.toDomain
import uk.co.zennevan.ziffit.data.common.mapping.toDomain
import uk.co.zennevan.ziffit.data.trade.model.data.TradeDto
import uk.co.zennevan.ziffit.data.trade.model.domain.Trade

fun TradeDto.toDomain(): Trade {
    return Trade(
        id = tradeId,
        items = items.toDomains(),
        status = status.toDomain(),
        value = value,
        currencyCode = currency.id,
        promotion = promotion?.toDomain(),
        collectionDetails = collectionDetails?.toDomain(),
        journeyNodes = journeyNodes.toDomains()
    )
}
