package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.trade.model.TradeStatus
import uk.co.zennevan.ziffit.util.Price

/**
 * An unrecognised status is never reported as saved.
 */
fun OrderOverview.isSavedTrade(): Boolean {
    return TradeStatus.isSaved(currentStatus.statusId)
}

/**
 * The total offer in the order's own currency.
 */
val OrderOverview.totalPrice: Price
    get() = Price(total, currencyCode)
