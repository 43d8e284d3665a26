/*
 * Types ISBNs into the scan tab's entry dialog and checks what the basket and banner show. The
 * test first starts a session as the splash screen does. It then builds the main screen, waits for
 * the toolbar's basket summary, and waits past the keyboard button's delay. The first ISBN is
 * typed on the keypad's digit buttons and the second is set as field text, each submitted with the
 * check button. The toolbar title, banner texts and the banner's action button are then polled and
 * read.
 */
package uk.co.zennevan.ziffit.scan

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.testing.runUntil
import java.time.Duration
import uk.co.zennevan.ziffit.testing.consentAnswered

/** Items typed on the scan tab's keypad land in the basket, or show why they are refused. */
@RunWith(RobolectricTestRunner::class)
class ScanFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    private fun start() {
        // What the splash screen does before the scan tab: a session with the server
        runBlocking { DataProvider.getAuthenticationDataSource(RuntimeEnvironment.getApplication()).handleAppStartup() }
        consentAnswered()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        // The title later reads like "1 item | $1.45", so a title containing " | " shows the
        // basket summary is in place before anything is typed.
        runUntil { toolbar.title?.contains(" | ") == true }
        // The keyboard button takes a tap once the device has been up for 1.5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun openIsbnEntry(): IsbnEntryDialog {
        activity.findViewById<View>(R.id.button_keyboard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.findFragmentByTag(IsbnEntryDialog.TAG) as IsbnEntryDialog
    }

    /**
     * Sets the ISBN as field text instead of using the keypad, then submits it with the check
     * button.
     */
    private fun IsbnEntryDialog.typeAndCheck(isbn: String) {
        requireDialog().findViewById<TextView>(R.id.text_input_isbn).setText(isbn)
        requireDialog().findViewById<View>(R.id.button_check_item).performClick()
    }

    private fun bannerText(id: Int) = activity.findViewById<View>(R.id.banner).findViewById<TextView>(id)

    @Test
    fun typedIsbnLandsInTheBasketWithItsOfferAndARefusalShowsTheReason() = StandInServers.start().use {
        start()
        val dialog = openIsbnEntry()
        "9780142007310".forEach { digit ->
            val key = activity.resources.getIdentifier("button_key_$digit", "id", activity.packageName)
            dialog.requireDialog().findViewById<View>(key).performClick()
        }
        dialog.requireDialog().findViewById<View>(R.id.button_check_item).performClick()

        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        runUntil { toolbar.title == "1 item | $1.45" }
        assertTrue(activity.findViewById<View>(R.id.banner).isShown)
        assertEquals("The Lantern Keeper's Daughter", bannerText(R.id.text_text).text)
        assertEquals("$1.45", bannerText(R.id.text_tertiary).text)

        // A refused item shows the server's reason, and Find out more what is accepted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        openIsbnEntry().typeAndCheck("9780571233946")

        // The refusal is known to be shown once the banner's first action button is visible.
        // Clicking that button must navigate to the item-acceptance dialog.
        runUntil { bannerText(R.id.button_action_1).isShown }
        assertEquals(
            "Sorry, we can't accept this book at the moment: we already have plenty of copies.",
            bannerText(R.id.text_text).text,
        )
        bannerText(R.id.button_action_1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_item_acceptance, host.navController.currentDestination?.id)
    }
}
