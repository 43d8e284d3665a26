/*
 * Checks the scan tab's dialogs on a main screen built before each test, with consent answered.
 * The ISBN entry dialog is opened from the keyboard button and found by its tag among the
 * navigation host's child fragments. Its field, check button and error layout are read as text is
 * set. The help menu item opens the tips dialog; its link is followed to Help, and the Scan tab
 * then returns to the scanner.
 */
package uk.co.zennevan.ziffit.scan

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.host.Actions
import java.time.Duration
import uk.co.zennevan.ziffit.testing.consentAnswered

/** The tips and their way to Help, and the ISBN entry's length rule. */
@RunWith(RobolectricTestRunner::class)
class ScanDialogsTest {

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @Before
    fun start() {
        consentAnswered()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both dialog lookups go through this host's child fragment manager by tag, so the host is
        // kept for every test.
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The keyboard button takes a tap once the device has been up for 1.5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun openIsbnEntry(): IsbnEntryDialog {
        activity.findViewById<View>(R.id.button_keyboard).performClick()
        // Idling the main looper runs the queued work from the click, so the dialog is added
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.findFragmentByTag(IsbnEntryDialog.TAG) as IsbnEntryDialog
    }

    @Test
    fun isbnEntryTakesOnlyNineTenTwelveOrThirteenCharacters() {
        val dialog = openIsbnEntry()
        val field = dialog.requireDialog().findViewById<TextView>(R.id.text_input_isbn)
        val check = dialog.requireDialog().findViewById<View>(R.id.button_check_item)
        val layout = dialog.requireDialog().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.text_input_isbn_layout)
        // 12345678X has nine characters and 123456789X has ten; the other two have twelve and
        // thirteen digits. Each length enables Check and shows no error.
        for (code in listOf("12345678X", "123456789X", "123456789012", "1234567890123")) {
            field.text = code
            assertTrue(code, check.isEnabled)
            assertEquals(null, layout.error)
        }
        // Eleven characters disable Check and show the invalid-ISBN error. Eight characters only
        // disable Check, with no error shown.
        field.text = "12345678901"
        assertFalse(check.isEnabled)
        assertEquals(activity.getString(R.string.error_invalid_isbn), layout.error)
        field.text = "12345678"
        assertFalse(check.isEnabled)
        assertEquals(null, layout.error)
    }

    @Test
    fun helpMenuShowsTipsAndTheirLinkLeadsToHelpAndTheScanTabBack() {
        activity.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.help, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val tips = host.childFragmentManager.findFragmentByTag(HelpScanDialog.TAG) as HelpScanDialog
        assertTrue(tips.requireDialog().isShowing)

        // The link on "help" in the tips' last line
        Actions.tap("help")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_help, host.navController.currentDestination?.id)

        // The Scan tab then shows the scanner again, not the Help that the link opened over it
        Actions.tap("#fragment_scan")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_scan, host.navController.currentDestination?.id)
    }
}
