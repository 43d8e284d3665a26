package uk.co.zennevan.ziffit.consent

import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers

/** On a first start the main screen asks for consent; tracking waits for the answer (a class of its own: tracking is a singleton). */
@RunWith(RobolectricTestRunner::class)
class ConsentStartTest {

    @Test
    fun theFirstStartShowsThePreferenceCentreAndAllowAllStartsTracking() = StandInServers.start().use {
        val activity = startMain().get()
        assertNotNull(activity.preferenceCentre)
        assertFalse(AppsFlyerLib.getInstance().started)

        tapAndWait("Allow all")
        assertNull(activity.preferenceCentre)
        assertTrue(AppsFlyerLib.getInstance().started)
        assertEquals(listOf(1, 1, 1, 1), listOf("C0001", "C0002", "C0005", "C0004").map(consentSdk()::getPurposeConsentLocal))
    }
}
