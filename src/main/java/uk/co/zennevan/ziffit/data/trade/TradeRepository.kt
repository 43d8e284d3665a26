/*
 * Fetches a trade through the Retrofit service, passes the response through ApiResponse, and maps
 * the body to the domain Trade. A companion keeps one shared instance for callers.
 */
package uk.co.zennevan.ziffit.data.trade

import uk.co.zennevan.ziffit.data.trade.mapping.toDomain
import uk.co.zennevan.ziffit.data.trade.model.domain.Trade
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

class TradeRepository(
    private val tradeRemoteService: TradeRemoteService
) : TradeDataSource {

    companion object {
        private var instance: TradeRepository? = null

        /**
         * Returns the cached instance. Only the first call's service is used, and any service
         * passed in later calls is ignored.
         */
        fun getInstance(
            tradeRemoteService: TradeRemoteService
        ): TradeRepository {

            val localInstance = instance

            return if (localInstance == null) {
                TradeRepository(
                    tradeRemoteService = tradeRemoteService
                ).also { instance = it }
            } else {
                localInstance
            }
        }
    }

    /**
     * Steps run in a fixed order: wrap the Response, check its body with verifyBody, then convert
     * the TradeDto.
     */
    override suspend fun getTrade(tradeId: String): Trade {
        return ApiResponse
            .create(tradeRemoteService.getTrade(tradeId))
            .verifyBody()
            .toDomain()
    }
}
