/*
 * Drives the promo code flow through the basket against the servers that StandInServers.start()
 * opens and `use` closes when the test ends. Taps go through tapWhenShown, by text or by #id, and
 * waitForText waits for the screen to show a message. Navigation is checked by polling the nav
 * controller's current destination with runUntil. The basket's order is checked on screenText(),
 * read line by line.
 */
package uk.co.zennevan.ziffit.basket.promocode

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.LANTERN
import uk.co.zennevan.ziffit.basket.RIVERS
import uk.co.zennevan.ziffit.basket.openBasket
import uk.co.zennevan.ziffit.basket.screenText
import uk.co.zennevan.ziffit.basket.waitForText
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.host.Screen
import uk.co.zennevan.ziffit.basket.runUntil

/**
 * A promo code from the basket's header is added, shows first in the basket, and is removed again; an empty
 * or unknown code is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest {

    @Test
    fun promoCodeIsAddedShownFirstAndRemoved() = StandInServers.start().use {
        // The returned nav controller is what each later destination check polls.
        val navController = openBasket(LANTERN, RIVERS)
        // The basket must show this amount before its header's promo code entry is tapped.
        waitForText("$3.55")
        tapWhenShown("Add promo code")
        runUntil { navController.currentDestination?.id == R.id.fragment_promo_code }
        // An empty code is refused on the device
        tapWhenShown("#button_action")
        waitForText("Please enter a promo code.")
        // A code the server doesn't know is refused with its message
        Screen.windows().first().findViewById<EditText>(R.id.text_input_edit).setText("NOSUCHCODE")
        // The field is filled with setText on the EditText directly, so the action button sends
        // the code as written.
        tapWhenShown("#button_action")
        waitForText("Sorry, that promo code isn't valid.")
        // A refused code leaves the user on the promo code screen.
        assertEquals(R.id.fragment_promo_code, navController.currentDestination?.id)

        // The first window holds the promo code screen, whose field is found by its id.
        Screen.windows().first().findViewById<EditText>(R.id.text_input_edit).setText("MMFRIEND01")
        tapWhenShown("#button_action")
        waitForText("Promo code added")
        tapWhenShown("OK")
        // OK on the confirmation leads back to the basket.
        runUntil { navController.currentDestination?.id == R.id.fragment_basket }
        waitForText("Promo code MMFRIEND01")
        val lines = screenText().lines()
        // indexOf gives -1 when the promo line is missing, which falls outside the range. For
        // example, a promo line at index 2 with the first Lantern Keeper line at 5 passes, because
        // 2 is in 0 until 5.
        assertTrue(lines.indexOf("Promo code MMFRIEND01") in 0 until lines.indexOfFirst { "Lantern Keeper" in it })

        // Removal goes back through the promo code screen, which shows the current code before its
        // action button removes it.
        tapWhenShown("Remove promo code")
        runUntil { navController.currentDestination?.id == R.id.fragment_promo_code }
        waitForText("MMFRIEND01")
        tapWhenShown("#button_action")
        waitForText("Promo code removed")
        tapWhenShown("OK")
        // Both conditions are needed: the destination alone could be reached before the basket
        // redraws without the code.
        runUntil { navController.currentDestination?.id == R.id.fragment_basket && "Add promo code" in screenText() }
        assertFalse(screenText().contains("Promo code MMFRIEND01"))
        assertEquals(R.id.fragment_basket, navController.currentDestination?.id)
    }
}
