/*
 * Sets Remote Config to fetch at most every 43200 seconds (twelve hours), then fetches and
 * activates the values. On success it hands a gen AI key to BookshelfDataProvider.
 */
package uk.co.zennevan.ziffit.util.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import timber.log.Timber
import uk.co.zennevan.ziffit.data.bookshelf.BookshelfDataProvider
import uk.co.zennevan.ziffit.util.isLiveApi

private const val KEY_GEN_AI_API_KEY_PROD = "gen_ai_key_prod"

private const val KEY_GEN_AI_API_KEY_STG = "gen_ai_key_stg"

private const val MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L

fun handleFirebaseRemoteConfig() {
    val remoteConfig = Firebase.remoteConfig

    val configSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = MINIMUM_FETCH_INTERVAL_IN_SECONDS
    }
    remoteConfig.setConfigSettingsAsync(configSettings)

    remoteConfig.fetchAndActivate()
        .addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The production key name is read when isLiveApi returns true, and the staging one
                // otherwise.
                BookshelfDataProvider.updateGenAiApiKey(
                    newKey = remoteConfig.getString(
                        if (isLiveApi("liveApi")) KEY_GEN_AI_API_KEY_PROD else KEY_GEN_AI_API_KEY_STG
                    )
                )
            } else {
                // On failure no update call is made and only an error is logged.
                Timber.e("Remote config fetch failed")
            }
        }
}
