// Stand-in for the consent SDK's helpers (com.lansano.otpublishers.headless.Internal.Helper), which no registry here
// serves: only the members the first commit's two consent screens call, written from those callers.
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Log
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONArray
import org.json.JSONObject

/** The SDK's preference files are named "com.lansano.otpublishers.headless.preference" + a file name. */
object OTPreferenceUtils {
    @JvmStatic
    fun getPreferences(context: Context, name: String, mode: Int): SharedPreferences =
        context.getSharedPreferences(OTPublishersHeadlessSDK.PREFERENCE_PREFIX + name, mode)

    @JvmStatic
    fun getSharedPreferences(context: Context, name: String, mode: Int): SharedPreferences = getPreferences(context, name, mode)
}

object OTPreferenceReader {
    @JvmStatic
    fun readBoolean(default: Boolean, preferences: SharedPreferences, key: String): Boolean = preferences.getBoolean(key, default)

    @JvmStatic
    fun getBoolean(default: Boolean, preferences: SharedPreferences, key: String): Boolean = readBoolean(default, preferences, key)
}

object OTMultiProfileUtils {
    @JvmStatic
    fun isMultiProfileEnabled(context: Context): Boolean =
        OTPreferenceUtils.getPreferences(context, "OTT_DEFAULT_USER", Context.MODE_PRIVATE).getBoolean("OT_ENABLE_MULTI_PROFILE", false)
}

object OTDeviceUtils {
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

object OTExceptionLogger {
    @JvmStatic
    fun log(e: Exception, message: StringBuilder, tag: String, level: Int) {
        OTLogger.log(tag, level, message.append(e.message).toString())
    }
}

object OTLogUtils {
    @JvmStatic
    fun log(message: String, value: Boolean, tag: String, level: Int) {
        OTLogger.log(tag, level, message + value)
    }
}

/** The SDKs (first-party cookies) a purpose covers, from the stored purposes. */
class GroupSdkHelper(private val context: Context) {
    fun getSdkIdsForGroup(groupId: String): JSONArray =
        OTPublishersHeadlessSDK(context).findGroup(groupId)?.optJSONArray("firstPartyCookies") ?: JSONArray()
}

/** The labels of the vendor list; the stand-in has no vendors. */
class VendorLabelHelper(context: Context) {
    val vendorLabels = JSONObject()

    init {
        OTLogger.log("OTPCDetail", Log.DEBUG, "No vendor list in the stand-in")
    }
}
