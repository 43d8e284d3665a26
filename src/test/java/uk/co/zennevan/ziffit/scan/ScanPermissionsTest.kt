/*
 * Checks the notification permission request made when the main screen opens. The last request
 * Robolectric recorded must include POST_NOTIFICATIONS while the stored flag is still unset. The
 * test grants the permission and passes the result back to the activity, and the flag must be set
 * once the main looper has run.
 */
package uk.co.zennevan.ziffit.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServers
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.util.PreferenceManager
import uk.co.zennevan.ziffit.testing.consentAnswered

/** The first visit to the scan tab asks for notifications, and the answer is recorded so it is asked once. */
@RunWith(RobolectricTestRunner::class)
class ScanPermissionsTest {

    @Test
    fun firstVisitAsksForNotificationsAndRecordsTheAnswer() = StandInServers.start().use {
        consentAnswered()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull(request)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
        assertFalse(PreferenceManager.getInstance(activity).isNotificationSettingsSet)

        // Granting the permission in the shadow application first makes any later permission check
        // agree with the granted result passed in.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PreferenceManager.getInstance(activity).isNotificationSettingsSet)
    }
}
