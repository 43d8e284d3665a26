// Stand-in for the public API of the consent SDK (com.lansano.otpublishers.headless), which no registry here
// serves. Only the members the app and the first commit's consent screens call, written from those callers.
// Nothing is downloaded: startSDK stores the purposes and display settings of purposes.json (beside this file) in
// the SDK's preference files, where the screens read them, and answers at once. The user's choices are kept per
// purpose in those files: changes are pending until saveConsent, which also ends the banner.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Event.OTConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventStore
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.cmp.ui.fragments.PreferenceCenterFragment
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class OTPublishersHeadlessSDK(context: Context) {

    private val context = context.applicationContext ?: context
    private val cmp = prefs("CMP_Prefs")
    private val user = prefs("OTT_DEFAULT_USER")
    private val eventListeners = mutableListOf<OTEventListener>()

    private fun prefs(name: String) = context.getSharedPreferences(PREFERENCE_PREFIX + name, Context.MODE_PRIVATE)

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
        loadData()
        Handler(Looper.getMainLooper()).post {
            callback.onSuccess(OTResponse(RESPONSE_TYPE_START, 200, "Started for $domainIdentifier", null))
        }
    }

    /** Stores the PC data and the purposes of purposes.json, unless they are stored already. */
    fun loadData() {
        if (cmp.contains(KEY_PC_DATA)) return
        val data = JSONObject(javaClass.getResourceAsStream("purposes.json")!!.bufferedReader().use { it.readText() })
        val pcData = JSONObject().put("pcUIData", data.getJSONObject("pcUIData")).put("appConfig", data.getJSONObject("appConfig"))
        cmp.edit().putString(KEY_PC_DATA, pcData.toString()).putString(KEY_GROUPS, data.getJSONArray("groups").toString()).apply()
    }

    /** The banner is due until the user has saved a choice. */
    fun shouldShowBanner(): Boolean = user.getString(KEY_LAST_GIVEN_CONSENT, "0") == "0"

    /** The id the user's choices are kept under (shown in the preference centre). */
    val currentActiveProfile: String
        get() = user.getString(KEY_DS_ID, null) ?: UUID.randomUUID().toString().also { user.edit().putString(KEY_DS_ID, it).apply() }

    /** The purposes and their sub-groups, flat. */
    private fun allGroups(): List<JSONObject> {
        val groups = JSONArray(cmp.getString(KEY_GROUPS, null) ?: "[]")
        fun flat(array: JSONArray): List<JSONObject> = (0 until array.length()).flatMap { i ->
            val group = array.getJSONObject(i)
            listOf(group) + flat(group.optJSONArray("children") ?: JSONArray())
        }
        return flat(groups)
    }

    fun findGroup(groupId: String): JSONObject? = allGroups().firstOrNull { it.optString("groupId") == groupId }

    private fun map(key: String) = JSONObject(cmp.getString(key, null) ?: "{}")

    private fun SharedPreferences.Editor.putMap(key: String, map: JSONObject) = putString(key, map.toString())

    /** 1 consented, 0 not, -1 no such purpose: a pending change, else the saved choice, else the purpose's default. */
    fun getPurposeConsentLocal(groupId: String): Int {
        val group = findGroup(groupId) ?: return -1
        if (group.optInt("consentToggleStatus") == 2) return 1
        return map(KEY_UPDATED_CONSENT).optInt(groupId, map(KEY_CONSENT).optInt(groupId, group.optInt("defaultStatus", 0)))
    }

    /** As getPurposeConsentLocal, for legitimate interest; -1 for a purpose that has none. */
    fun getPurposeLegitInterestLocal(groupId: String): Int {
        val group = findGroup(groupId) ?: return -1
        if (!group.optBoolean("hasLegitInterest")) return -1
        return map(KEY_UPDATED_LI).optInt(groupId, map(KEY_LI).optInt(groupId, 1))
    }

    fun updatePurposeConsent(groupId: String, consent: Boolean) {
        if (getPurposeConsentLocal(groupId) < 0 || findGroup(groupId)!!.optInt("consentToggleStatus") == 2) return
        cmp.edit().putMap(KEY_UPDATED_CONSENT, map(KEY_UPDATED_CONSENT).put(groupId, if (consent) 1 else 0)).apply()
    }

    fun updatePurposeLegitInterest(groupId: String, legitInterest: Boolean) {
        if (getPurposeLegitInterestLocal(groupId) < 0) return
        cmp.edit().putMap(KEY_UPDATED_LI, map(KEY_UPDATED_LI).put(groupId, if (legitInterest) 1 else 0)).apply()
    }

    fun updateSDKConsentStatus(sdkId: String, consent: Boolean) {
        cmp.edit().putMap(KEY_SDK_CONSENT, map(KEY_SDK_CONSENT).put(sdkId, if (consent) 1 else 0)).apply()
    }

    /** Drops the changes not saved. */
    fun resetUpdatedConsent() {
        cmp.edit().remove(KEY_UPDATED_CONSENT).remove(KEY_UPDATED_LI).apply()
    }

    /**
     * Saves the user's choice, e.g. "Preference Center - Allow All": every purpose on; "... - Reject All": every purpose
     * off but those always active; else ("... - Confirm") the purposes as they were changed.
     */
    fun saveConsent(interactionType: String) {
        val consent = JSONObject()
        val legitInterest = JSONObject()
        for (group in allGroups()) {
            val id = group.getString("groupId")
            val choice = when {
                interactionType.endsWith("Allow All") -> 1
                interactionType.endsWith("Reject All") -> 0
                else -> null
            }
            consent.put(id, if (group.optInt("consentToggleStatus") == 2) 1 else choice ?: getPurposeConsentLocal(id))
            if (group.optBoolean("hasLegitInterest")) legitInterest.put(id, choice ?: getPurposeLegitInterestLocal(id))
        }
        cmp.edit().putMap(KEY_CONSENT, consent).putMap(KEY_LI, legitInterest)
            .remove(KEY_UPDATED_CONSENT).remove(KEY_UPDATED_LI).putString(KEY_INTERACTION, interactionType).apply()
        user.edit().putString(KEY_LAST_GIVEN_CONSENT, System.currentTimeMillis().toString()).apply()
    }

    /**
     * Shows the preference centre over [activity] with the saved choices, unless it shows already, and tells the
     * listeners.
     */
    fun showPreferenceCenterUI(activity: FragmentActivity) {
        loadData()
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag(TAG_PREFERENCE_CENTER) != null) return
        resetUpdatedConsent()
        PreferenceCenterFragment().apply {
            headlessSdk = this@OTPublishersHeadlessSDK
            eventAggregator = OTEventStore(this@OTPublishersHeadlessSDK)
        }.show(manager, TAG_PREFERENCE_CENTER)
        val reason = OTUIDisplayReason(200, "Preference center requested by the app")
        eventListeners.toList().forEach { it.onShowPreferenceCenter(reason) }
    }

    /** Tells the listeners what the user did in the consent screens. */
    fun broadcast(event: OTConsentEvent) {
        for (listener in eventListeners.toList()) when (event.type) {
            6 -> listener.onHidePreferenceCenter()
            7 -> listener.onPreferenceCenterPurposeConsentChanged(event.groupId.orEmpty(), event.status)
            8 -> listener.onPreferenceCenterAcceptAll()
            9 -> listener.onPreferenceCenterRejectAll()
            10 -> listener.onPreferenceCenterConfirmChoices()
            11 -> listener.onPreferenceCenterPurposeLegitimateInterestChanged(event.groupId.orEmpty(), event.status)
            17 -> listener.allSDKViewsDismissed(event.description.orEmpty())
        }
    }

    companion object {
        /** The SDK's preference files are named this and a file name. */
        const val PREFERENCE_PREFIX = "com.lansano.otpublishers.headless.preference"
        private const val KEY_PC_DATA = "OT_CMP_PC_DATA"
        private const val KEY_GROUPS = "OT_CMP_PC_GROUPS"
        private const val KEY_CONSENT = "OT_CMP_CONSENT_STATUS_MAP"
        private const val KEY_LI = "OT_CMP_LI_STATUS_MAP"
        private const val KEY_UPDATED_CONSENT = "OT_CMP_UPDATED_CONSENT_MAP"
        private const val KEY_UPDATED_LI = "OT_CMP_UPDATED_LI_MAP"
        private const val KEY_SDK_CONSENT = "OT_CMP_SDK_STATUS_MAP"
        private const val KEY_INTERACTION = "OT_CMP_INTERACTION_TYPE"
        private const val KEY_LAST_GIVEN_CONSENT = "OTT_LAST_GIVEN_CONSENT"
        private const val KEY_DS_ID = "OT_DS_ID"
        private const val TAG_PREFERENCE_CENTER = "OT_PC"
        private const val RESPONSE_TYPE_START = "startSDK"
    }
}
