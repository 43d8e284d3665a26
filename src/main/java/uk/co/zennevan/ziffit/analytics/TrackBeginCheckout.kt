/*
 * Sends a begin_checkout event for one cart, keyed by the stored visitorScanId, with the cart id,
 * item count, currency id, region and offer as event properties; IOExceptions are logged and
 * swallowed.
 */
package uk.co.zennevan.ziffit.analytics

import java.io.IOException
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.util.error.LogCenter

suspend fun TrackingManager.trackBeginCheckout(
    dsl: AnalyticsDsl,
    cart: RecommerceCart
) {
    try {
        val region = userAttributeDataSource.getUserAttributes()
        // value carries the offer as is, while revenue scales it by 100 and truncates, so an offer
        // of 12.349 gives 1234.
        dsl.experimentManager.client.track(
            "begin_checkout",
            region.visitorScanId,
            ExperimentManager.buildAttributes(),
            mapOf(
                "cart_id" to cart.id,
                "quantity" to cart.items.size,
                "currency" to cart.currency.id,
                "region" to ZiffitRegion.regionId,
                "value" to cart.totalOffer,
                "revenue" to (cart.totalOffer * 100).toInt()
            )
        )
    } catch (exception: IOException) {
        LogCenter.logError(exception)
    }
}
