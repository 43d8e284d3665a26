package uk.co.zennevan.ziffit.basket.promocode

import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.LANTERN
import uk.co.zennevan.ziffit.basket.openBasket
import uk.co.zennevan.ziffit.basket.runUntil
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.data.util.Constants
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.host.Screen

/**
 * In the GB region (the region is set in the code, so the test sets it there) a signed-in user's promo code
 * screen offers Mention Me's referee link, which opens the user's referee page.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeRefereeTest {

    @Test
    fun refereeLinkOpensTheUsersMentionMePage() = StandInServers.start().use {
        val navController = openBasket(LANTERN, signedIn = true)
        // ZiffitRegion.regionId, a constant of the build, as a GB build has it
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val region = ZiffitRegion::class.java.getDeclaredField("regionId")
        unsafe.putObject(unsafe.staticFieldBase(region), unsafe.staticFieldOffset(region), Constants.ZIFFIT_REGION_GB)

        tapWhenShown("Add promo code")
        runUntil { navController.currentDestination?.id == R.id.fragment_promo_code }
        tapWhenShown("Were you referred by a friend?")
        runUntil { navController.currentDestination?.id == R.id.dialog_mention_me }
        fun page() = Screen.windows().firstNotNullOfOrNull { it.findViewById<WebView>(R.id.web_content) }
        runUntil { page()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(shadowOf(page()).lastLoadedUrl.startsWith("https://refer.example/claim/"))
    }
}
