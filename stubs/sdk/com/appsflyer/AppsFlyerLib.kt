// Stand-in for the AppsFlyer attribution SDK (an ad service): the served SDK loads its own code at run time in a
// form that only Android's runtime reads, so it can't start on this machine. Only the members the app calls
// (analytics/AppsFlyerWrapper.kt), written from its callers. It sends nothing: it keeps the customer, the e-mails
// and the events in memory, holding events logged before start() until it starts, as the app's wrapper expects.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {

    /** One logged event. */
    data class Event(val name: String, val values: Map<String, Any>)

    var devKey: String? = null
        private set
    var started = false
        private set
    var customerUserId: String? = null
        private set
    var userEmails: List<String> = emptyList()
        private set
    private val held = mutableListOf<Event>()
    val sent = mutableListOf<Event>()

    fun init(key: String, conversionListener: Any?, context: Context): AppsFlyerLib {
        devKey = key
        return this
    }

    fun start(context: Context) {
        started = true
        sent += held
        held.clear()
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        val event = Event(eventName, eventValues.orEmpty())
        if (started) sent += event else held += event
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun setUserEmails(vararg emails: String) {
        userEmails = emails.toList()
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
