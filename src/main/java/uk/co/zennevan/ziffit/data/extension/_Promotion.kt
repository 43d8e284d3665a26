package uk.co.zennevan.ziffit.data.extension

import uk.co.zennevan.ziffit.data.cart.model.domain.Promotion
import uk.co.zennevan.ziffit.data.common.model.domain.Type
import uk.co.zennevan.ziffit.data.trade.model.domain.TradeItem

fun Promotion.toTradeItem(title: String): TradeItem {
    // Same "PROMO" row shape as PromotionDto.toCartItem, with empty EAN and item number.
    val type = Type(id = "PROMO", displayValue = "")

    return TradeItem(
        ean = "",
        itemName = null,
        itemTitle = title,
        itemNumber = "",
        offer = value,
        type = type
    )
}
