/*
 * Robolectric tests that drive MainActivity against servers started by StandInServers and closed
 * by use. Each test answers consent and runs the authentication startup before building the
 * activity. It then adds cart items through the cart data source and polls until the bottom
 * navigation badge or the notification manager reflects them.
 */
package uk.co.zennevan.ziffit

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.ScanType
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.testing.consentAnswered

/** The bottom navigation moves between the tabs, and the basket tab counts the items. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun tabsSwitchAndTheBasketBadgeCountsItems() = StandInServers.start().use {
        consentAnswered()
        runBlocking { DataProvider.getAuthenticationDataSource(RuntimeEnvironment.getApplication()).handleAppStartup() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The scan destination is expected to be the start screen before any tap.
        assertEquals(R.id.fragment_scan, navController.currentDestination?.id)
        Actions.tap("Basket")
        // Idling the main looper lets the tap's navigation run before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_basket, navController.currentDestination?.id)

        runBlocking { DataProvider.getCartDataSource(activity.application).addCartItem("9780142007310", ScanType.MANUAL_ENTRY) }
        val badge = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
            .getBadge(R.id.fragment_basket)
        // The badge may be null or hidden until the cart update reaches the view, so the test
        // polls instead of reading it at once.
        runUntil { badge?.isVisible == true }
        assertEquals(1, badge!!.number)
    }

    /** The open-trade notification counts the basket above one item and goes at one or none. */
    @Test
    fun theOpenTradeNotificationFollowsTheBasketAboveOneItem() = StandInServers.start().use {
        consentAnswered()
        // The session first, as the splash sees to before the main screen
        runBlocking { DataProvider.getAuthenticationDataSource(RuntimeEnvironment.getApplication()).handleAppStartup() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = activity.getSystemService(android.app.NotificationManager::class.java)
        val cart = DataProvider.getCartDataSource(activity.application)
        val first = runBlocking {
            cart.addCartItem("9780142007310", ScanType.MANUAL_ENTRY)
        }
        runUntil { cart.cart?.items?.size == 1 }
        // With one item in the basket, the notification with id 10001 is expected to be absent.
        assertTrue(manager.activeNotifications.none { it.id == 10001 })
        runBlocking { cart.addCartItem("9780007315529", ScanType.MANUAL_ENTRY) }
        runUntil { manager.activeNotifications.any { it.id == 10001 && it.notification.number == 2 } }
        // Removes the first item using the cartItemId returned from its add. That leaves one item,
        // which should take the notification away.
        runBlocking { cart.removeCartItem(first.cartItemId!!) }
        runUntil { manager.activeNotifications.none { it.id == 10001 } }
    }
}
