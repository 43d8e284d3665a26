// Stand-in for the consent SDK's utilities (com.lansano.otpublishers.headless.Internal), which no registry here
// serves: only the members the first commit's two consent screens call, written from those callers.
package com.lansano.otpublishers.headless.Internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Locale

object OTStringUtils {
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty() || text == "null"

    @JvmStatic
    fun getDateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

    /** Opens [url] in the browser. */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w("OTStringUtils", "No browser for $url")
        }
    }

    @JvmStatic
    fun isSpecialPurposeGroup(groupType: String?): Boolean = groupType?.contains("SPL_PURPOSE") == true

    @JvmStatic
    fun isFeatureGroup(groupType: String?): Boolean = groupType?.contains("FEATURE") == true
}

object OTJsonUtils {
    @JvmStatic
    fun isNull(value: Any?): Boolean = value == null || value == org.json.JSONObject.NULL
}
