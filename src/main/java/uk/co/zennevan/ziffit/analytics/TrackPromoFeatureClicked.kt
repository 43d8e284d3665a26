/*
 * Sends a promo_feature_clicked event to the experiment client under the stored visitorScanId;
 * only an IOException is caught and logged.
 */
package uk.co.zennevan.ziffit.analytics

import java.io.IOException
import uk.co.zennevan.ziffit.util.error.LogCenter

suspend fun TrackingManager.trackPromoFeatureClicked(
    dsl: AnalyticsDsl
) {
    try {
        val region = userAttributeDataSource.getUserAttributes()
        dsl.experimentManager.client.track(
            "promo_feature_clicked",
            region.visitorScanId,
            ExperimentManager.buildAttributes(),
        )
    } catch (exception: IOException) {
        LogCenter.logError(exception)
    }
}
