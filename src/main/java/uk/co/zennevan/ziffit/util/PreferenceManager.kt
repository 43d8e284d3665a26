/*
 * Exposes typed read and write properties over one SharedPreferences file of app settings. Each
 * getter reads its key with a fixed default. Each setter opens an editor, writes or removes that
 * key and calls apply(), so the new value is visible to reads on the same prefs object at once
 * while the disk write happens in the background. Nullable time values are stored as epoch
 * milliseconds, with -1 meaning absent. getInstance lazily builds one shared instance from a
 * Context, and the public constructor accepts a SharedPreferences directly.
 */
package uk.co.zennevan.ziffit.util

import android.content.Context
import android.content.SharedPreferences
import java.time.Instant
import java.util.Date
import uk.co.zennevan.ziffit.data.util.sharedpref.SharedPrefManager

class PreferenceManager(private val prefs: SharedPreferences) {

    /**
     * Private, so Context-based construction goes through getInstance. It passes the settings file
     * name to SharedPrefManager.getPref.
     */
    private constructor(context: Context) : this(
        SharedPrefManager.getPref(context, PREF_FILE_SETTINGS)
    )

    var consentNotShowingExpiryDate: Instant?
        get() = prefs.getLong(PREF_KEY_CONSENT_NOT_SHOWING_EXPIRY_DATE, -1).let {
            if (it == -1L) null
            else Instant.ofEpochMilli(it)
        }
        set(value) {
            with(prefs.edit()) {
                // Null removes the key instead of storing -1, so the getter falls back to its
                // default and returns null.
                if (value == null) remove(PREF_KEY_CONSENT_NOT_SHOWING_EXPIRY_DATE)
                else putLong(PREF_KEY_CONSENT_NOT_SHOWING_EXPIRY_DATE, value.toEpochMilli())
                apply()
            }
        }

    /**
     * Controls the display of the duplicate scan warning.
     */
    var duplicateScanWarningEnabled: Boolean
        get() = prefs.getBoolean(PREF_KEY_DUPLICATE_SCAN_WARNING_ENABLED, true)
        set(value) {
            with(prefs.edit()) {
                putBoolean(PREF_KEY_DUPLICATE_SCAN_WARNING_ENABLED, value)
                apply()
            }
        }

    /**
     * Reads false until a value has been written.
     */
    var lastCanCheckoutValue: Boolean
        get() = prefs.getBoolean(PREF_KEY_LAST_CAN_CHECKOUT, false)
        set(value) {
            with(prefs.edit()) {
                putBoolean(PREF_KEY_LAST_CAN_CHECKOUT, value)
                apply()
            }
        }

    var isNotificationSettingsSet: Boolean
        get() = prefs.getBoolean(PREF_KEY_IS_NOTIFICATION_SETTINGS_SET, false)
        set(value) {
            with(prefs.edit()) {
                putBoolean(PREF_KEY_IS_NOTIFICATION_SETTINGS_SET, value)
                apply()
            }
        }

    /**
     * Stored as Date.time milliseconds and uses the same -1 and null convention as
     * consentNotShowingExpiryDate.
     */
    var notificationWarningDismissDate: Date?
        get() = prefs.getLong(PREF_KEY_NOTIFICATION_WARNING_DISMISS_DATE, -1).let {
            if (it == -1L) null
            else Date(it)
        }
        set(value) {
            with(prefs.edit()) {
                if (value == null) remove(PREF_KEY_NOTIFICATION_WARNING_DISMISS_DATE)
                else putLong(PREF_KEY_NOTIFICATION_WARNING_DISMISS_DATE, value.time)
                apply()
            }
        }

    /**
     * Also stored as Date.time milliseconds: null removes the key, and a missing key reads back as
     * null.
     */
    var ratingDate: Date?
        get() = prefs.getLong(PREF_KEY_RATING_DATE, -1).let {
            if (it == -1L) null
            else Date(it)
        }
        set(value) {
            with(prefs.edit()) {
                if (value == null) remove(PREF_KEY_RATING_DATE)
                else putLong(PREF_KEY_RATING_DATE, value.time)
                apply()
            }
        }

    /**
     * Reads -1 when no rating version has been saved.
     */
    var ratingVersion: Int
        get() = prefs.getInt(PREF_KEY_RATING_VERSION, -1)
        set(value) {
            with(prefs.edit()) {
                putInt(PREF_KEY_RATING_VERSION, value)
                apply()
            }
        }

    /**
     * Controls whether to show the onboarding.
     */
    var userOnboarded: Boolean
        get() = prefs.getBoolean(PREF_KEY_USER_ONBOARDED, false)
        set(value) {
            with(prefs.edit()) {
                putBoolean(PREF_KEY_USER_ONBOARDED, value)
                apply()
            }
        }

    companion object {
        private const val PREF_FILE_SETTINGS = "ziffit_settings"

        /**
         * The key strings are what is persisted on disk. Changing any of them, including the
         * differently styled "user_onboarded", leaves values saved under the old name unread.
         */
        internal const val PREF_KEY_CONSENT_NOT_SHOWING_EXPIRY_DATE = "PREF_KEY_CONSENT_NOT_SHOWING_EXPIRY_DATE"

        /**
         * The key for storing whether the duplicate scan warning is enabled.
         */
        internal const val PREF_KEY_DUPLICATE_SCAN_WARNING_ENABLED = "PREF_KEY_DUPLICATE_SCAN_WARNING_ENABLED"

        internal const val PREF_KEY_IS_NOTIFICATION_SETTINGS_SET = "PREF_KEY_IS_NOTIFICATION_SETTINGS_SET"

        internal const val PREF_KEY_LAST_CAN_CHECKOUT = "PREF_KEY_LAST_CAN_CHECKOUT"

        /**
         * The key for storing the date notification warnings were dismissed.
         */
        internal const val PREF_KEY_NOTIFICATION_WARNING_DISMISS_DATE = "PREF_KEY_NOTIFICATION_WARNING_DISMISS_DATE"

        internal const val PREF_KEY_RATING_DATE = "PREF_KEY_RATING_DATE"

        internal const val PREF_KEY_RATING_VERSION = "PREF_KEY_RATING_VERSION"

        /**
         * The key for storing whether the onboarding has been shown.
         */
        internal const val PREF_KEY_USER_ONBOARDED = "user_onboarded"

        /**
         * A cached singleton. It is an internal var, so code in the module can set or clear it
         * directly.
         */
        internal var instance: PreferenceManager? = null

        fun getInstance(context: Context): PreferenceManager {
            // Only the first call's Context is used. Later calls ignore their context argument and
            // return the cached instance.
            return instance ?: PreferenceManager(context).also { instance = it }
        }
    }
}
