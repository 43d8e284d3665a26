/*
 * Stores the access token, as a token string plus an expiry time, and the installation ID in a
 * SharedPreferences file. That file is obtained through SharedPrefManager.getEncryptedPrefSafely.
 * getInstance keeps one instance in the companion, built from the first Context it receives, and
 * ignores later contexts. The primary constructor accepts any SharedPreferences directly.
 */
package uk.co.zennevan.ziffit.data.authentication

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Date
import uk.co.zennevan.ziffit.data.authentication.model.data.AccessTokenDto
import uk.co.zennevan.ziffit.data.util.sharedpref.SharedPrefManager

class AuthenticationLocalDataStore(
    private val prefs: SharedPreferences,
) : AuthenticationDataStore {

    companion object {

        const val PREF_FILE = "uk.co.zennevan.ziffit.PREF_AUTHENTICATION"

        const val PREF_KEY_ACCESS_TOKEN_TOKEN = "PREF_KEY_ACCESS_TOKEN_TOKEN"
        const val PREF_KEY_ACCESS_TOKEN_DATE = "PREF_KEY_ACCESS_TOKEN_DATE"
        const val PREF_KEY_INSTALLATION_ID = "PREF_KEY_INSTALLATION_ID"

        private var instance: AuthenticationLocalDataStore? = null

        fun getInstance(context: Context): AuthenticationLocalDataStore {
            return instance ?: AuthenticationLocalDataStore(context).also {
                instance = it
            }
        }
    }

    internal constructor(context: Context) : this(
        SharedPrefManager.getEncryptedPrefSafely(context, PREF_FILE)
    )

    override fun getAccessToken(): AccessTokenDto? {
        val token = prefs.getString(PREF_KEY_ACCESS_TOKEN_TOKEN, null)
        // A missing expiry reads back as 0, so a token is returned only when both the string and a
        // positive millisecond value are stored. For example, a token saved with expiresAt at
        // epoch 0 reads back as null.
        val millis = prefs.getLong(PREF_KEY_ACCESS_TOKEN_DATE, 0)
        return if (token != null && millis > 0) {
            AccessTokenDto(
                token,
                Date(millis),
            )
        } else {
            null
        }
    }

    override fun saveAccessToken(accessToken: AccessTokenDto) {
        prefs.edit {
            putString(PREF_KEY_ACCESS_TOKEN_TOKEN, accessToken.token)
            // The expiry is saved as epoch milliseconds from Date.time, which getAccessToken turns
            // back into Date(millis).
            putLong(PREF_KEY_ACCESS_TOKEN_DATE, accessToken.expiresAt.time)
        }
    }

    /**
     * Both keys are removed in one edit block, which by default is applied asynchronously with
     * apply().
     */
    override fun clearAccessToken() {
        prefs.edit {
            remove(PREF_KEY_ACCESS_TOKEN_TOKEN)
            remove(PREF_KEY_ACCESS_TOKEN_DATE)
        }
    }

    override fun getInstallationId(): String? {
        return prefs.getString(PREF_KEY_INSTALLATION_ID, null)
    }

    override fun saveInstallationId(installationId: String) {
        prefs.edit {
            putString(PREF_KEY_INSTALLATION_ID, installationId)
        }
    }
}
