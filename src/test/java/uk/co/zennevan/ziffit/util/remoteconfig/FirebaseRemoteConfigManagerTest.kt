/*
 * Before any test runs, a temporary data directory is given a cached Remote Config fetch and its
 * settings file. The test then starts remote config and checks that the production Gen-AI key
 * reaches the bookshelf's Gemini client. runUntil drives the main looper until the key lands in
 * BookshelfDataProvider, failing after its default 15 seconds.
 */
package uk.co.zennevan.ziffit.util.remoteconfig

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.zennevan.ziffit.data.bookshelf.BookshelfDataProvider
import uk.co.zennevan.ziffit.data.bookshelf.BookshelfRepository
import uk.co.zennevan.ziffit.testing.runUntil
import java.io.File
import java.nio.file.Files

/**
 * The Gen-AI key that remote config last fetched reaches the Gemini client of the bookshelf scan. Offline, remote
 * config answers from what the device fetched within its 12 hours, so the device starts with such a fetch.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseRemoteConfigManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun aDeviceThatFetchedRemoteConfig() {
            val data = Files.createTempDirectory("remote-config").toFile()
            val prefix = "frc_1:000000000000:android:0000000000000000_firebase"
            File(data, "files").mkdirs()
            // The cached fetch holds both keys, and the test expects the prod one, so the stg
            // value must not be the one chosen.
            File(data, "files/${prefix}_fetch.json").writeText(
                """{"configs_key":{"gen_ai_key_prod":"prod-key-7","gen_ai_key_stg":"stg-key-7"},"fetch_time_key":1,""" +
                    """"abt_experiments_key":[],"personalization_metadata_key":{}}""",
            )
            File(data, "shared_prefs").mkdirs()
            // Stamping the last fetch with the current time keeps it within its 12 hours, so
            // remote config answers from the cache while offline.
            File(data, "shared_prefs/${prefix}_settings.xml").writeText(
                "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                    "    <long name=\"last_fetch_time_in_millis\" value=\"${System.currentTimeMillis()}\" />\n</map>\n",
            )
            System.setProperty("host.state", data.path)
        }
    }

    @Test
    fun theKeyFromRemoteConfigReachesTheGeminiClient() {
        handleFirebaseRemoteConfig()
        runUntil { BookshelfDataProvider.genAiModelApiKey.isNotEmpty() }
        // The cast throws if the data source is not a BookshelfRepository.
        val bookshelf = BookshelfDataProvider.getBookshelfDataSource(RuntimeEnvironment.getApplication()) as BookshelfRepository
        assertEquals("prod-key-7", bookshelf.genAiService.generativeModel.apiKey)
    }
}
