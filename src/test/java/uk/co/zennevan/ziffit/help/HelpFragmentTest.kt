/*
 * Builds MainActivity before each test with the choreographer paused and consentAnswered() already
 * run, then opens the Help tab. Every later tap goes through tap(), which follows Actions.tap with
 * runFor(1_000) so the screens can settle. shown() finds the deepest visible fragment, which is
 * how tests reach the detail pane. Screens that leave the app are checked through Robolectric's
 * queue of started activities. WebView loading is driven by calling its client's callbacks by
 * hand.
 */
package uk.co.zennevan.ziffit.help

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.StandInServers
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.help.chatbot.ChatBotFragment
import uk.co.zennevan.ziffit.help.howitworks.HowItWorksFragment
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.testing.runFor
import uk.co.zennevan.ziffit.util.UrlUtils
import uk.co.zennevan.ziffit.util.webview.WebViewFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import uk.co.zennevan.ziffit.testing.consentAnswered

/** The help tab's rows, from the main screen as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class HelpFragmentTest {

    /**
     * Set in openHelp before each test.
     */
    private lateinit var activity: MainActivity

    @Before
    fun openHelp() {
        // With the choreographer paused, frame callbacks run only as the looper's clock advances,
        // which runFor provides.
        ShadowChoreographer.setPaused(true)
        // Runs before the activity is built, so the main screen starts with consent already
        // answered.
        consentAnswered()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Every test starts from the Help tab.
        tap("Help")
    }

    /**
     * Each tap is followed by one second of looper time, so the transactions and loads it starts
     * can finish.
     */
    private fun tap(text: String) {
        Actions.tap(text)
        runFor(1_000)
    }

    private fun shown(): Fragment {
        // Recurses into the last visible child fragment at each level and returns the fragment
        // that has no visible child. For example, activity fragment, then its visible child, then
        // that child's visible detail fragment, which is returned.
        fun leaf(fragment: Fragment): Fragment =
            fragment.childFragmentManager.fragments.lastOrNull { it.isVisible }?.let(::leaf) ?: fragment
        // last throws if the activity has no visible fragment.
        return leaf(activity.supportFragmentManager.fragments.last { it.isVisible })
    }

    /**
     * requireView throws if the fragment's view is not created.
     */
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    @Test
    fun aHelpRowOpensItsWebPageInTheDetailPane() = StandInServers.start().use {
        tap("Packing guidelines")
        val page = shown()
        assertTrue(page is WebViewFragment)
        // A breadth-first walk: each step maps one level of views to all their children and stops
        // with null on an empty level. Flattening yields every view under the page, and first()
        // throws if none is a WebView.
        val webView = generateSequence(listOf(page.requireView())) { views ->
            views.flatMap { (it as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().first()
        assertEquals(HelpUrls.packingGuidelinesUrl, webView.url)
    }

    @Test
    fun howItWorksOpensInTheDetailPane() {
        tap("How it works")
        assertTrue(shown() is HowItWorksFragment)
    }

    @Test
    fun emailUsRaisesTheMailIntentWithTheAppDetails() {
        tap("Contact us")
        tap("Email us")
        // nextStartedActivity takes the next intent from the application's queue, so the tap must
        // have started exactly this one.
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Decoding lets the app details in the mailto string be searched as plain text.
        val address = Uri.decode(mail.dataString)
        assertTrue(address.startsWith("mailto:"))
        assertTrue(address, "App Version: 5.3.0" in address)
    }

    @Test
    fun theChatBotShowsItsPageOrTheReloadPanelWhenLoadingFails() {
        tap("Contact us")
        tap("Chat to us")
        val chat = shown() as ChatBotFragment
        val webView = chat.find<WebView>(R.id.web_view_chatbot)
        assertEquals(UrlUtils.chatBotUrl, webView.url)
        val client = shadowOf(webView).webViewClient
        // Callbacks are replayed in the order a failed load gives: started, main-frame error,
        // finished.
        client.onPageStarted(webView, webView.url, null)
        client.onReceivedError(webView, MainFrame(webView.url!!), object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        client.onPageFinished(webView, webView.url)
        // After the failure the reload panel shows and the WebView is gone.
        assertEquals(View.VISIBLE, chat.find<View>(R.id.scroll_chat_bot).visibility)
        assertEquals(View.GONE, webView.visibility)

        // Reload followed by a clean start and finish must swap the two back.
        chat.find<View>(R.id.button_reload_chatbot).performClick()
        client.onPageStarted(webView, webView.url, null)
        client.onPageFinished(webView, webView.url)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, chat.find<View>(R.id.scroll_chat_bot).visibility)
    }

    @Test
    fun appSettingsHideTheDuplicateScanSwitchWhileItsExperimentIsOff() {
        tap("App settings")
        // Texts from every window are gathered, so a dialog's texts count too.
        val settings = uk.co.zennevan.ziffit.host.Screen.windows().flatMap { uk.co.zennevan.ziffit.host.Screen.texts(it) }
        assertTrue(activity.getString(R.string.label_cookie_settings) in settings)
        assertFalse(activity.getString(R.string.label_scanned_duplicates_warning) in settings)
    }

    @Test
    fun theTermsOpenUnderTheirOwnTitle() {
        tap("Policies")
        tap("Terms and Conditions")
        // single() throws unless exactly one HelpFragment sits among the children of the
        // activity's fragments.
        val help = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HelpFragment>().single()
        assertEquals(activity.getString(R.string.title_terms), help.find<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun licencesOpenTheLicencesScreen() {
        tap("Policies")
        tap("Open source licenses")
        // The licences screen is another activity, so it shows up as a started intent.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theDiagnosticsTextShowsOnlyOnTheLiveApi() {
        val diagnostics = activity.findViewById<View>(R.id.text_diagnostic_info)
        // isShown is also false when any ancestor is hidden.
        assertFalse(diagnostics.isShown)
    }

    /**
     * A minimal request that reports isForMainFrame as true, so the error is for the page itself
     * and not one of its resources.
     */
    private class MainFrame(private val address: String) : android.webkit.WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(address)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
