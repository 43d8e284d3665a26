/*
 * Sends an are_you_sure_cancelled event to the experiment client, keyed by the stored
 * visitorScanId; only an IOException is logged, and any other exception reaches the caller.
 */
package uk.co.zennevan.ziffit.analytics

import java.io.IOException
import uk.co.zennevan.ziffit.util.error.LogCenter

suspend fun TrackingManager.trackAreYouSureCancelled(
    dsl: AnalyticsDsl
) {
    try {
        val region = userAttributeDataSource.getUserAttributes()
        dsl.experimentManager.client.track(
            "are_you_sure_cancelled",
            region.visitorScanId,
            ExperimentManager.buildAttributes(),
        )
    } catch (exception: IOException) {
        LogCenter.logError(exception)
    }
}
