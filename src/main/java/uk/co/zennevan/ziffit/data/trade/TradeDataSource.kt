/*
 * Declares the single operation for fetching one trade by its id.
 */
package uk.co.zennevan.ziffit.data.trade

import uk.co.zennevan.ziffit.data.trade.model.domain.Trade

interface TradeDataSource {
    suspend fun getTrade(tradeId: String): Trade
}
