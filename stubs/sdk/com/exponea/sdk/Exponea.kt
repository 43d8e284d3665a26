// Stand-in for the Exponea (Bloomreach) Android SDK, which no registry here serves. Only the members the app
// calls, written from its callers. It sends nothing: it keeps the configuration, the identified customer, the
// tracked events and the push token in memory. A push message is its own when its data carries
// source=exponea; it is then shown as a notification on the stand-in's own channel.
package com.exponea.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.PropertiesList

object Exponea {

    /** One tracked event. */
    data class TrackedEvent(val eventType: String?, val properties: Map<String, Any>, val timestamp: Double?)

    private const val MESSAGE_SOURCE_KEY = "source"
    private const val MESSAGE_SOURCE = "exponea"
    private const val CHANNEL_ID = "exponea_stand_in"

    var configuration: ExponeaConfiguration? = null
        private set

    /** The identified customer's ids and properties, merged over calls; empty after anonymize. */
    val customerIds = HashMap<String, String?>()
    val customerProperties = HashMap<String, Any>()

    val trackedEvents = mutableListOf<TrackedEvent>()
    val receivedMessages = mutableListOf<Map<String, String>>()

    var pushToken: String? = null
        private set

    fun init(context: Context, configuration: ExponeaConfiguration) {
        this.configuration = configuration
    }

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
        this.customerIds.putAll(customerIds.ids)
        customerProperties.putAll(properties.attributes)
    }

    fun trackEvent(properties: PropertiesList, timestamp: Double? = null, eventType: String?) {
        trackedEvents.add(TrackedEvent(eventType, HashMap(properties.attributes), timestamp))
    }

    /** Forgets the customer, as after a logout. */
    fun anonymize() {
        customerIds.clear()
        customerProperties.clear()
    }

    fun handleNewToken(context: Context, token: String) {
        pushToken = token
    }

    private fun isExponeaPushNotification(messageData: Map<String, String>?): Boolean =
        messageData?.get(MESSAGE_SOURCE_KEY) == MESSAGE_SOURCE

    /**
     * Returns true when the message is Exponea's and has been handled here, false for any other message.
     */
    fun handleRemoteMessage(
        applicationContext: Context,
        messageData: Map<String, String>?,
        manager: NotificationManager,
        showNotification: Boolean = true
    ): Boolean {
        if (messageData == null || !isExponeaPushNotification(messageData)) return false
        receivedMessages.add(HashMap(messageData))
        if (showNotification) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
            val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(applicationContext.applicationInfo.icon)
                .setContentTitle(messageData["title"])
                .setContentText(messageData["message"])
                .setAutoCancel(true)
                .build()
            manager.notify(receivedMessages.size, notification)
        }
        return true
    }
}
