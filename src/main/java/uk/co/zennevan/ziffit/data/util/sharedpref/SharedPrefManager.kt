/*
 * Returns SharedPreferences for a file name and prefers encrypted ones. getEncryptedPrefSafely
 * first reads a flag from a separate plain file, and if the flag is set it returns plain
 * preferences straight away. Otherwise it tries to build EncryptedSharedPreferences under a shared
 * lock and sleeps after each failure. Once every attempt fails, it stores the flag and falls back
 * to plain preferences, so later calls for any file skip encryption.
 */
package uk.co.zennevan.ziffit.data.util.sharedpref

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.util.concurrent.TimeUnit

abstract class SharedPrefManager private constructor() {

    companion object {

        private const val PREF_FILE_SKIP_ENCRYPTION = "pref_file_skip_encryption"
        private const val PREF_KEY_SHOULD_SKIP = "pref_key_should_skip"

        // Retries for creating EncryptedSharedPreferences, and the delay between attempts.
        private const val RETRY_COUNT = 3
        private const val SLEEP_MILLIS = 100L

        // Guards the creation of EncryptedSharedPreferences so only one is created at a time.
        private val lock = Any()

        private fun getEncryptedPref(context: Context, fileName: String): SharedPreferences {
            // getOrCreate returns the alias of an AES-256-GCM master key in the Android Keystore
            // and creates the key on first use.
            val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            return EncryptedSharedPreferences.create(
                fileName,
                masterKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        fun getEncryptedPrefSafely(context: Context, fileName: String): SharedPreferences {
            val storage = getPref(context, PREF_FILE_SKIP_ENCRYPTION)
            val needsSkipping = storage.getBoolean(PREF_KEY_SHOULD_SKIP, false)

            if (needsSkipping) {
                return getPref(context, fileName)
            }

            (0..RETRY_COUNT).forEach {
                try {
                    // The range 0..RETRY_COUNT is inclusive, so there are four attempts, counters
                    // 0 to 3; a success returns from getEncryptedPrefSafely itself, not just from
                    // the lambda.
                    return synchronized (lock) { getEncryptedPref(context, fileName) }
                } catch (exception: Exception) {
                    val message = """Applying Android 8-10 bug workaround. Counter: $it,
                            | Exception: ${exception.message}"""
                            .trimMargin()
                    Log.e(SharedPrefManager::class.java.toString(), message)

                    // The sleep also follows the last failure, so a complete failure blocks the
                    // calling thread for about 400 ms in total.
                    TimeUnit.MILLISECONDS.sleep(SLEEP_MILLIS)
                    return@forEach
                }
            }

            val message = "Failed repeatedly to create EncryptedSharedPreferences."
            Log.e(SharedPrefManager::class.java.toString(), message)

            // Remember the failure so later calls go straight to plain preferences
            with(storage.edit()) {
                putBoolean(PREF_KEY_SHOULD_SKIP, true)
                // apply writes the flag asynchronously, and nothing here ever clears it.
                apply()
            }

            return getPref(context, fileName)
        }

        fun getPref(context: Context, fileName: String): SharedPreferences {
            return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        }

    }

}
