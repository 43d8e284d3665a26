// Stand-in for the consent SDK's preference files (com.lansano.otpublishers.headless.Internal.Preferences), which no
// registry here serves: only the members the first commit's two consent screens use, written from those callers.
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.Helper.OTPreferenceUtils
import com.lansano.otpublishers.headless.Internal.profile.OTProfileHelper

/** The preferences of one profile (a user of a shared device), when several are kept: a file of its own. */
class OTProfilePreferences(context: Context, base: SharedPreferences, profileId: String?) :
    SharedPreferences by OTPreferenceUtils.getPreferences(context, ".OTT_USER_" + OTProfileHelper(context).getProfileKey(profileId), Context.MODE_PRIVATE)

/** The default user's preferences seen through the active profile's file. */
class OTMultiProfilePreferences(base: SharedPreferences, profile: SharedPreferences) : SharedPreferences by profile

/** A preference file of the SDK by its short name, e.g. "CMP_Prefs". */
class OTSharedPreference(context: Context, name: String) {
    val sharedPreferences: SharedPreferences = OTPreferenceUtils.getPreferences(context, name, Context.MODE_PRIVATE)
}

/** Makes sure the SDK's data is stored before a screen reads it. */
class OTPreferenceInitializer(private val context: Context) {
    fun initialize() {
        com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK(context).loadData()
    }
}
