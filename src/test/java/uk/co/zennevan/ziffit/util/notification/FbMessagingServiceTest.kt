package uk.co.zennevan.ziffit.util.notification

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.zennevan.ziffit.splash.SplashActivity

/** A push message shows a notification that opens the app at its splash; Exponea's own go to Exponea. */
@RunWith(RobolectricTestRunner::class)
class FbMessagingServiceTest {

    private val application = RuntimeEnvironment.getApplication()
    private val manager = application.getSystemService(NotificationManager::class.java)

    /**
     * Each call builds and creates a new service and packs the pairs into the Bundle that the
     * RemoteMessage is made from, so every field arrives as a string.
     */
    private fun deliver(vararg fields: Pair<String, String>) =
        Robolectric.buildService(FbMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { fields.forEach { (key, value) -> putString(key, value) } }))

    @Test
    fun aPushShowsANotificationThatOpensTheSplash() {
        deliver("gcm.n.e" to "1", "gcm.n.title" to "Your trade has arrived", "gcm.n.body" to "We are checking it now.")
        // single() fails on zero or several notifications, so this line also checks that nothing
        // else was posted.
        val shown = manager.activeNotifications.single().notification
        assertEquals("Your trade has arrived", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("default", shown.channelId)
        // Under Robolectric, firing the content intent records the activity it would start.
        shown.contentIntent.send()
        assertEquals(SplashActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)
    }

    @Test
    fun exponeasMessagesGoToExponeaAndDataOnlyOnesShowNothing() {
        deliver("source" to "exponea", "title" to "Offer", "message" to "Books are worth more this week")
        assertTrue(manager.activeNotifications.none { it.notification.channelId == "default" })
        assertEquals(1, manager.activeNotifications.size)
        // With no source=exponea and no gcm.n fields, the count must stay at one.
        deliver("android_channel_id" to "default", "note" to "data only")
        assertEquals(1, manager.activeNotifications.size)
    }

    /** A new push token is handed on so that messages keep reaching this device. */
    @Test
    fun aNewPushTokenIsRegistered() {
        Robolectric.buildService(FbMessagingService::class.java).create().get().onNewToken("token-2")
        assertEquals("token-2", com.exponea.sdk.Exponea.pushToken)
    }
}
