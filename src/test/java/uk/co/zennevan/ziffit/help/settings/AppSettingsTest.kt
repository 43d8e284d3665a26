/*
 * Prepares the device as the splash would before building the main screen. It writes the
 * experiments data file from the test resources, obtains a session and the user's attributes, and
 * then waits on a separate thread for ExperimentManager's client. Only after that are consent
 * answered and MainActivity built, so App settings opens with the experiment already decided. The
 * test then taps through Help, App settings and the switch, polling with runUntil until the saved
 * preference turns off.
 */
package uk.co.zennevan.ziffit.help.settings

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServers
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.analytics.ExperimentManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.host.Screen
import uk.co.zennevan.ziffit.testing.consentAnswered
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.util.PreferenceManager
import java.io.File

/** With its experiment on, App settings shows the duplicate-scan warning switch, and turning it off is kept. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    @Test
    fun theDuplicateScanWarningSwitchIsShownWithItsExperimentAndTurnsTheWarningOff() = StandInServers.start().use {
        val application = RuntimeEnvironment.getApplication()
        // Written before ExperimentManager's client is first made, so the client can start from
        // treatment.json.
        File(application.filesDir, "optly-data-file-YOUR_OPTIMIZELY_SDK_KEY.json")
            .writeText(javaClass.getResource("/experiments/treatment.json")!!.readText())
        // As the splash leaves the device: a session and the user's attributes, which the experiments decide by
        runBlocking {
            // Authentication runs first, so the user's attributes are fetched with a session.
            DataProvider.getAuthenticationDataSource(application).handleAppStartup()
            DataProvider.getUserAttributeDataSource(application).handleAppStartup()
        }
        var decided = false
        // The client is obtained on its own thread while runUntil keeps the main looper turning,
        // with a limit of 40_000.
        Thread { ExperimentManager.getInstance().client; decided = true }.start()
        runUntil(40_000) { decided }
        consentAnswered()
        // Paused after the wait, so only the activity's frames depend on the looper's clock.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Actions.tap("Help")
        // Each tap waits for its text first, because Actions.tap fails when nothing on the screen
        // shows it.
        runUntil { "App settings" in Screen.windows().flatMap { Screen.texts(it) } }
        Actions.tap("App settings")
        runUntil { "Duplicate scan warning" in Screen.windows().flatMap { Screen.texts(it) } }
        Actions.tap("Duplicate scan warning")
        // The preference changes only after the switch's tap is handled, so it is polled.
        runUntil { !PreferenceManager.getInstance(application).duplicateScanWarningEnabled }
        assertFalse(PreferenceManager.getInstance(application).duplicateScanWarningEnabled)
    }
}
