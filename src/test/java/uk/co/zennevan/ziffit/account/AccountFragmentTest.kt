package uk.co.zennevan.ziffit.account

import android.app.NotificationManager
import android.provider.Settings
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.util.PreferenceManager
import uk.co.zennevan.ziffit.testing.runUntil

// a tall screen, so that the trades list lays out all its rows
@Config(qualifiers = "w411dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    /** A signed-in user opens the account tab and sees their details and address. */
    @Test
    fun theAccountTabShowsTheSignedInUsersDetails() = StandInServers.start().use {
        openAccount()
        val text = shown()
        assertTrue(text, "Jane" in text && "Doe" in text && "418 Alder Crest Lane" in text)
    }

    /** The trades tab lists the active, saved and completed trades under their headers. */
    @Test
    fun theTradesTabListsTheUsersTrades() = StandInServers.start().use {
        openAccount()
        Actions.tap("Trades")
        waitForText("Trade ID: T100587")
        waitForText("Trade ID: T100231")
        assertTrue(shown(), "Saved trades" in shown() && "3 items," in shown() && "Completed trades" in shown())
    }

    /** A user who doesn't get the newsletter is asked once, and "Yes, please" subscribes them. */
    @Test
    fun theHearFromUsPromptSubscribesTheUser() = StandInServers.start().use {
        val activity = openAccount("alex.morgan@example.co.uk")
        tapWhenShown("Yes, please")
        val users = DataProvider.getUserDataSource(activity.application)
        runUntil { runBlocking { users.fetchCustomerConsents() }.single().status.toString() == "ENABLED" }
    }

    /** Logging out from the toolbar's menu clears the stored user and leaves the account. */
    @Test
    fun loggingOutClearsTheUserAndLeavesTheAccount() = StandInServers.start().use {
        val activity = openAccount()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.logout, 0)
        val users = DataProvider.getUserDataSource(activity.application)
        runUntil { runBlocking { users.getUser() } == null && "jane.doe@example.com" !in shown() }
        assertNull(runBlocking { users.getUser() })
    }

    /**
     * With the app's notifications off the details show a banner: "Open settings" opens the app's notification
     * settings and the banner comes back on the next visit while they stay off; "Close" puts it away for 30 days.
     */
    @Test
    fun theNotificationsOffBannerOpensSettingsUntilClosed() = StandInServers.start().use {
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationsEnabled(false)
        val activity = openAccount()
        tapWhenShown("Open settings")
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        waitForGone("Open settings")
        tapWhenShown("Help")
        waitForGone("jane.doe@example.com")
        tapWhenShown("Account")
        tapWhenShown("Close", "Open settings")
        waitForGone("Open settings")
        assertNotNull(PreferenceManager.getInstance(activity).notificationWarningDismissDate)
    }
}
