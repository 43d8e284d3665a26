/*
 * Reports a "view_cart" event to the experiment client for one cart, keyed by the visitor scan id
 * from user attributes. The event carries the cart id, item count, currency, region, offer value,
 * revenue and login state. Login state is true whenever the user data source returns a user. An
 * IOException from the lookups or the track call is logged and swallowed, so callers never see it.
 */
package uk.co.zennevan.ziffit.analytics

import java.io.IOException
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.util.error.LogCenter

internal class TrackingManagerTrackViewCart(
    private val manager: TrackingManager,
    private val analyticsDsl: AnalyticsDsl,
    private val cart: RecommerceCart
) {
    suspend operator fun invoke() {
        try {
            val attributes = manager.userAttributeDataSource.getUserAttributes()
            val isLoggedIn = manager.userDataSource.getUser() != null
            // Revenue is totalOffer in hundredths, rounded to the nearest whole number, so 19.99 gives 1999.
            // Quantity is the number of item entries, not units.
            analyticsDsl.experimentManager.client.track(
                "view_cart",
                attributes.visitorScanId,
                ExperimentManager.buildAttributes(),
                mapOf(
                    "cart_id" to cart.id,
                    "quantity" to cart.items.size,
                    "currency" to cart.currency.id,
                    "region" to ZiffitRegion.regionId,
                    "value" to cart.totalOffer,
                    "revenue" to (cart.totalOffer * 100).roundToInt(),
                    "logged_in" to isLoggedIn,
                )
            )
        } catch (e: IOException) {
            // A failure here drops the event; nothing is retried.
            LogCenter.logError(e)
        }
    }
}
