// Stand-in for the public API of the consent SDK (com.lansano.otpublishers.headless), which no registry here
// serves. Only the members the app calls, written from its callers. Nothing is downloaded: startSDK answers at
// once, the user's choice is kept in SharedPreferences, and the banner is due until a choice has been saved.
// showPreferenceCenterUI shows no screen yet; it tells the registered listeners that the preference centre is shown.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.Public.Response.OTResponse

class OTPublishersHeadlessSDK(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val eventListeners = mutableListOf<OTEventListener>()

    fun addEventListener(listener: OTEventListener) {
        eventListeners.add(listener)
    }

    /**
     * Answers on the main thread after the caller returns, as an SDK that fetched its data would.
     */
    fun startSDK(
        domainURL: String,
        domainIdentifier: String,
        languageCode: String,
        params: OTSdkParams?,
        callback: OTCallback
    ) {
        Handler(Looper.getMainLooper()).post {
            callback.onSuccess(OTResponse(RESPONSE_TYPE_START, 200, "Started for $domainIdentifier", null))
        }
    }

    fun shouldShowBanner(): Boolean = !prefs.contains(KEY_CONSENT_INTERACTION)

    /**
     * Keeps the user's choice, e.g. "Preference Center - Allow All".
     */
    fun saveConsent(interactionType: String) {
        prefs.edit().putString(KEY_CONSENT_INTERACTION, interactionType).apply()
    }

    fun showPreferenceCenterUI(activity: FragmentActivity) {
        val reason = OTUIDisplayReason(200, "Preference center requested by the app")
        eventListeners.toList().forEach { it.onShowPreferenceCenter(reason) }
    }

    private companion object {
        const val PREFS_NAME = "OT_consent_stand_in"
        const val KEY_CONSENT_INTERACTION = "consent_interaction"
        const val RESPONSE_TYPE_START = "startSDK"
    }
}
