/*
 * Creates notification channels and keeps one ongoing open-trade notification whose number drives
 * the launcher badge. updateAppIconBadge posts or cancels that notification under a fixed tag and
 * id, so repeated calls replace it instead of stacking copies. On Android 8 and later, the
 * open-trade channel must exist before posting, for example through createNotificationChannel.
 */
package uk.co.zennevan.ziffit.util.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.extension.getColorFromAttr

object NotificationHelper {

    /**
     * Used with the package-name tag so every update targets the same notification.
     */
    private const val OPEN_TRADE_BADGE_NOTIFICATION_ID = 10001

    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(channel)
    }

    fun updateAppIconBadge(context: Context, openTradeCount: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Shown only for more than one open trade: a count of 3 posts number 3, while 1 or 0
        // cancels it.
        if (openTradeCount > 1) {
            val notification = NotificationCompat
                .Builder(
                    context,
                    context.getString(R.string.open_trade_badge_channel_id)
                )
                .setColor(context.getColorFromAttr(R.attr.colorPrimary))
                .setColorized(true)
                .setContentTitle(context.getString(R.string.notification_open_trade_title))
                .setContentText(
                    context.getString(
                        R.string.notification_open_trade_text,
                        openTradeCount
                    )
                )
                .setSmallIcon(R.drawable.ic_wob_black_24dp)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setNumber(openTradeCount)
                .setOngoing(true)
                .build()
            notificationManager.notify(
                context.packageName,
                OPEN_TRADE_BADGE_NOTIFICATION_ID,
                notification
            )
        } else {
            // Uses the same tag and id as the post; cancelling when nothing is showing has no
            // effect.
            notificationManager.cancel(
                context.packageName,
                OPEN_TRADE_BADGE_NOTIFICATION_ID
            )
        }
    }
}
