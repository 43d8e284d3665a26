/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived first offers
 * each message to the Exponea SDK. If Exponea does not take the message and it has a notification
 * body, sendNotification posts it on the channel named in the data payload, or on the default
 * channel. Tapping that notification opens SplashActivity. New tokens are logged and passed to
 * Exponea.
 */
package uk.co.zennevan.ziffit.util.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.exponea.sdk.Exponea
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import timber.log.Timber
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.splash.SplashActivity

class FbMessagingService : FirebaseMessagingService() {

    companion object {
        private const val PARAM_CHANNEL = "android_channel_id"

        /**
         * Creates the default channel; Android treats creating an existing channel id again as an
         * update of its name, so repeated calls are harmless.
         */
        fun setupChannels(context: Context) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = context.getString(R.string.channel_default_id)
            val channelName = context.getString(R.string.channel_default_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Lazily fetched manager, handed to Exponea so it can post its own notifications.
     */
    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun sendNotification(
        title: String?,
        messageBody: String,
        channelId: String
    ) {
        // Makes sure the default channel exists before posting; only the default id is created
        // here, so a channel id from the message data must already exist.
        setupChannels(this)

        val intent = SplashActivity.getStartingIntent(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // ONE_SHOT lets the PendingIntent fire once; IMMUTABLE is required for PendingIntents on
        // Android 12 and later.
        val flags =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, flags)

        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val icon = R.drawable.ic_wob_black_24dp

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(icon)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // Falls back to the app name when the push carries no title.
        if (title != null) {
            notificationBuilder.setContentTitle(title)
        } else {
            notificationBuilder.setContentTitle(getString(R.string.app_name))
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A random id per message gives each push its own notification instead of replacing the
        // previous one under the same package-name tag.
        notificationManager.notify(
            packageName,
            UUID.randomUUID().hashCode(),
            notificationBuilder.build()
        )
    }

    /**
     * Exponea returns true when it has handled the message itself, and nothing more is done here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Handle Exponea notifications
        if (Exponea.handleRemoteMessage(applicationContext, remoteMessage.data, notificationManager)) return

        // Handle FCM messages here.
        val data = remoteMessage.data
        // Messages with no notification payload or no body are dropped without showing anything.
        remoteMessage.notification?.let { remoteNotification ->
            val title = remoteNotification.title
            remoteNotification.body?.let { remoteBody ->
                val channel = data[PARAM_CHANNEL]
                    ?: getString(R.string.channel_default_id)
                sendNotification(
                    title,
                    remoteBody,
                    channel
                )
            }
        }
    }

    /**
     * Passes the refreshed FCM token to Exponea so it can keep sending pushes to this device.
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")
        Exponea.handleNewToken(applicationContext, token)
    }
}
