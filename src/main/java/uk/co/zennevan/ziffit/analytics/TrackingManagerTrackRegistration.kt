/*
 * Sends a "create_account_proceed" event to the experiment client, keyed by the stored visitor
 * scan id, and logs any IOException instead of rethrowing it.
 */
package uk.co.zennevan.ziffit.analytics

import java.io.IOException
import uk.co.zennevan.ziffit.util.error.LogCenter

internal class TrackingManagerTrackRegistration(
    private val manager: TrackingManager,
    private val analyticsDsl: AnalyticsDsl
) {

    suspend operator fun invoke() {
        try {
            val attributes = manager.userAttributeDataSource.getUserAttributes()
            analyticsDsl.experimentManager.client.track(
                "create_account_proceed",
                attributes.visitorScanId,
                ExperimentManager.buildAttributes()
            )
        } catch (e: IOException) {
            // Only IOException is caught; any other exception still reaches the caller.
            LogCenter.logError(e)
        }
    }
}
