package uk.co.zennevan.ziffit.data.extension

import uk.co.zennevan.ziffit.data.cart.model.domain.Promotion
import uk.co.zennevan.ziffit.data.common.model.domain.Type
import uk.co.zennevan.ziffit.data.trade.model.domain.TradeItem

fun Promotion.toTradeItem(title: String): TradeItem {
    // Same "PROMO" row shape as PromotionDto.toCartItem, with empty EAN and id.
    val type = Type(id = "PROMO", displayValue = "")

    return TradeItem(
        ean = "",
        author = null,
        title = title,
        id = "",
        value = value,
        itemType = type
    )
}
