// Stand-in for Google Analytics v3 (play-services-analytics: GoogleAnalytics, Tracker, HitBuilders), whose
// implementation no registry here serves. Only the members the app calls, written from its callers. It sends
// nothing: each tracker keeps its settings and the hits it was given in memory.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {

    private val trackers = HashMap<String, Tracker>()

    fun newTracker(trackingId: String): Tracker = trackers.getOrPut(trackingId) { Tracker(trackingId) }

    companion object {
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics =
            instance ?: GoogleAnalytics().also { instance = it }
    }
}

class Tracker internal constructor(val trackingId: String) {

    var advertisingIdCollection = false
        private set
    var exceptionReporting = false
        private set
    var screenName: String? = null
        private set

    /** Every hit sent, with the screen name it was sent under. */
    val sentHits = mutableListOf<Map<String, String>>()

    fun enableAdvertisingIdCollection(enabled: Boolean) {
        advertisingIdCollection = enabled
    }

    fun enableExceptionReporting(enabled: Boolean) {
        exceptionReporting = enabled
    }

    fun setScreenName(screenName: String?) {
        this.screenName = screenName
    }

    fun send(params: Map<String, String>) {
        sentHits.add(HashMap(params).apply { screenName?.let { put(HitBuilders.SCREEN_NAME, it) } })
    }
}

class HitBuilders {

    class ScreenViewBuilder {
        fun build(): Map<String, String> = hashMapOf(HIT_TYPE to "screenview")
    }

    companion object {
        internal const val HIT_TYPE = "hitType"
        internal const val SCREEN_NAME = "screenName"
    }
}
