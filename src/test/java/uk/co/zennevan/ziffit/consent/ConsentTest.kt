package uk.co.zennevan.ziffit.consent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.testing.runFor

/** The consent banner, its settings and the consent rules, through the preference centre and the purpose details as the app shows them. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    private val purposes = listOf("C0001", "C0002", "C0005", "C0006", "C0003", "C0004")

    private fun saved() = purposes.map(consentSdk()::getPurposeConsentLocal)

    /** A purpose switched in the centre and a sub-group switched in its details are saved on confirm. */
    @Test
    fun choicesMadeInThePreferenceCentreAreSavedOnConfirm() = StandInServers.start().use {
        val activity = startMain().get()
        activity.preferenceCentre!!.consentSwitch(2).performClick()
        tapAndWait("Performance")
        assertNotNull(activity.purposeDetails)
        tapAndWait("Crash reports")
        activity.purposeDetails!!.backButtonIcon!!.performClick()
        runFor(500)
        assertNull(activity.purposeDetails)

        tapAndWait("Confirm my choices")
        assertNull(activity.preferenceCentre)
        // the performance purpose stays off while one of its sub-groups is
        assertEquals(listOf(1, 0, 1, 0, 1, 0), saved())
    }

    /** Help > App settings > Cookie settings opens the centre with the saved choices. */
    @Test
    fun cookieSettingsOpenThePreferenceCentreWithTheSavedChoices() = StandInServers.start().use {
        consentSdk().apply {
            loadData()
            updatePurposeConsent("C0003", true)
            saveConsent("Preference Center - Confirm")
        }
        val activity = startMain().get()
        assertNull(activity.preferenceCentre)
        tapAndWait("Help")
        tapAndWait("App settings")
        tapAndWait("Edit")
        val centre = activity.preferenceCentre!!
        assertEquals(listOf(false, true, false), listOf(1, 2, 3).map { centre.consentSwitch(it).isChecked })
        assertFalse(centre.requireView().findViewById<android.widget.TextView>(R.id.timestampText).text.contains("Not yet"))
    }

    /** Closing without a choice keeps the banner due at the next start; a saved choice ends it. */
    @Test
    fun theBannerShowsUntilAChoiceIsSaved() = StandInServers.start().use {
        val first = startMain()
        first.get().preferenceCentre!!.closeImage.performClick()
        runFor(500)
        assertNull(first.get().preferenceCentre)
        assertTrue(consentSdk().shouldShowBanner())
        first.pause().stop().destroy()

        val second = startMain()
        assertNotNull(second.get().preferenceCentre)
        tapAndWait("Reject all")
        assertFalse(consentSdk().shouldShowBanner())
        second.pause().stop().destroy()

        assertNull(startMain().get().preferenceCentre)
    }

    /** Confirm keeps what was switched on, a purpose's switch carries to its sub-groups, reject all turns all off. */
    @Test
    fun confirmKeepsTheToggledPurposesAParentCarriesAndRejectAllTurnsAllOff() = StandInServers.start().use {
        val activity = startMain().get()
        activity.preferenceCentre!!.consentSwitch(3).performClick()
        tapAndWait("Performance")
        tapAndWait("Consent")
        assertEquals(listOf(1, 1, 1, 1, 0, 1), saved())
        activity.purposeDetails!!.backButtonIcon!!.performClick()
        runFor(500)
        tapAndWait("Confirm my choices")
        assertEquals(listOf(1, 1, 1, 1, 0, 1), saved())

        consentSdk().showPreferenceCenterUI(activity)
        runFor(500)
        assertTrue(activity.preferenceCentre!!.consentSwitch(3).isChecked)
        tapAndWait("Reject all")
        assertEquals(listOf(1, 0, 0, 0, 0, 0), saved())
    }

}
