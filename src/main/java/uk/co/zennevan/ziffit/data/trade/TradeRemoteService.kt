/*
 * Retrofit endpoint that fetches one trade as a raw transfer object.
 */
package uk.co.zennevan.ziffit.data.trade

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.zennevan.ziffit.data.trade.model.data.TradeDto

interface TradeRemoteService {
    /**
     * Retrofit puts tradeId into the path, and the returned Response still carries non-success
     * statuses instead of throwing.
     */
    @GET("/v1/trades/{tradeId}")
    suspend fun getTrade(
        @Path("tradeId") tradeId: String
    ): Response<TradeDto>
}
