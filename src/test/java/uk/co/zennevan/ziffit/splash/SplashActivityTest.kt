/*
 * Covers the splash screen's routing and its session restore. Frames are paused before each test.
 * startedAfterSplash builds the splash activity, polls for the next activity Robolectric recorded
 * as started, checks that the splash is finishing and returns that class name. The second test
 * calls the view model's startup flow directly and collects every value it emits.
 */
package uk.co.zennevan.ziffit.splash

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.user.UserLocalDataStore
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.onboarding.OnboardingActivity
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.util.PreferenceManager

/** The start restores the session and routes to onboarding or the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val application: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Pausing the choreographer ties frame callbacks to the clock, so the splash's repeated
     * redraws do not keep running while the test polls.
     */
    @Before
    fun framesFollowTheClock() {
        // the splash screen redraws until the app moves on
        ShadowChoreographer.setPaused(true)
    }

    private fun startedAfterSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: String? = null
        runUntil { next = shadowOf(application).nextStartedActivity?.component?.className; next != null }
        assertTrue(splash.isFinishing)
        return next!!
    }

    @Test
    fun firstStartShowsOnboardingThenTheMainScreenOnceOnboarded() = StandInServers.start().use {
        assertEquals(OnboardingActivity::class.java.name, startedAfterSplash())
        // With the onboarded flag set, a second splash start must route to the main screen instead
        // of onboarding.
        PreferenceManager.getInstance(application).userOnboarded = true
        assertEquals(MainActivity::class.java.name, startedAfterSplash())
    }

    @Test
    fun aUserTheServerNoLongerKnowsAsSignedInIsLoggedOutLocally() = StandInServers.start().use {
        runBlocking {
            UserLocalDataStore(application).setUser(User("ann@example.com", "Ann", "Reader", null, null))
            val steps = SplashViewModel(application).handleAppStartup().toList()
            // The flow must emit false and then true. The locally stored user, whom the server no
            // longer knows as signed in, must then be cleared, so the stored user reads null.
            assertEquals(listOf(false, true), steps)
            assertNull(DataProvider.getUserDataSource(application).getUser())
        }
    }
}
