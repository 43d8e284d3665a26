package uk.co.zennevan.ziffit.account

import uk.co.zennevan.ziffit.data.order.model.OrderOverview

/**
 * Implemented by the fragment that hosts the account tabs. The trades tab calls it when an order
 * is tapped, so the host opens the trade's detail screen.
 */
interface OnNavigateToOrderListener {
    fun onNavigateToOrder(orderOverview: OrderOverview)
}
