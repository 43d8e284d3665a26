/*
 * Drives the onboarding screen through Robolectric. The activity is built and resumed, and Skip is
 * tapped by its text. The test then checks the stored onboarded flag, the next activity
 * Robolectric recorded as started, and that onboarding is finishing.
 */
package uk.co.zennevan.ziffit.onboarding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.util.PreferenceManager

/** Skipping onboarding remembers it and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Test
    fun skipMarksTheUserOnboardedAndOpensTheMainScreen() {
        val application = RuntimeEnvironment.getApplication()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        Actions.tap("Skip")
        // Idling the main looper runs the work queued by the tap, so the flag and the started
        // activity can be checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(PreferenceManager.getInstance(application).userOnboarded)
        assertEquals(MainActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)
        assertTrue(onboarding.isFinishing)
    }
}
