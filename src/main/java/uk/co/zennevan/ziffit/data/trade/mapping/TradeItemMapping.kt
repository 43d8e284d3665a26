/*
 * Maps trade items from transfer objects to domain objects, and from domain items to cart items.
 * List helpers map each element and keep the order.
 */
package uk.co.zennevan.ziffit.data.trade.mapping

import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.common.mapping.toDomain
import uk.co.zennevan.ziffit.data.common.mapping.toDto
import uk.co.zennevan.ziffit.data.trade.model.data.TradeItemDto
import uk.co.zennevan.ziffit.data.trade.model.domain.TradeItem

fun TradeItemDto.toDomain(): TradeItem {
    return TradeItem(
        id = tradeItemId,
        author = author,
        title = title,
        ean = ean,
        value = value,
        itemType = itemType.toDomain()
    )
}

fun List<TradeItemDto>.toDomains(): List<TradeItem> {
    return map { it.toDomain() }
}

/**
 * The first CartItem argument is always null here. The item type goes back to its transfer form,
 * and the other fields are passed in constructor order.
 */
fun TradeItem.toCartItem(): CartItem {
    return CartItem(
        null,
        itemType.toDto(),
        ean,
        author,
        title,
        value
    )
}

fun List<TradeItem>.toCartItems(): List<CartItem> {
    return map { it.toCartItem() }
}
