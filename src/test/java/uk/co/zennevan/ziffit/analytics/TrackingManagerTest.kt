/*
 * Opens the account tab, then searches the hits recorded by a tracker from the activity's
 * GoogleAnalytics instance for a screen view named after the details screen.
 */
package uk.co.zennevan.ziffit.analytics

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.account.openAccount

/** The screens the user opens are reported to analytics under their names. */
@RunWith(RobolectricTestRunner::class)
class TrackingManagerTest {

    @Test
    fun theScreensTheUserOpensAreReported() = StandInServers.start().use {
        val activity = openAccount()
        val hits = GoogleAnalytics.getInstance(activity).newTracker("UA-00000000-0").sentHits
        // The hits are the failure message, so a failed run prints everything that was reported.
        assertTrue(hits.toString(), hits.any { it[HitBuilders.SCREEN_NAME] == "Account Details" })
    }
}
