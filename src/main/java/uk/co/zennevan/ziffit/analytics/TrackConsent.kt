/*
 * Reports the user's consent choice to the experiment client as consent_accept or consent_reject,
 * keyed by the stored visitorScanId.
 */
package uk.co.zennevan.ziffit.analytics

import java.io.IOException
import kotlinx.coroutines.withContext
import uk.co.zennevan.ziffit.util.error.LogCenter

suspend fun TrackingManager.trackConsent(
    dsl: AnalyticsDsl,
    accepted: Boolean
) {
    val event = if (accepted) {
        "consent_accept"
    } else {
        "consent_reject"
    }

    // Unlike the other trackers here, this one runs the attribute read and the track call on
    // ioDispatcher rather than on the caller's dispatcher, and logs IOExceptions there.
    withContext(ioDispatcher) {
        try {
            val region = userAttributeDataSource.getUserAttributes()
            dsl.experimentManager.client.track(
                event,
                region.visitorScanId,
                ExperimentManager.buildAttributes(),
            )
        } catch (exception: IOException) {
            LogCenter.logError(exception)
        }
    }
}
