package uk.co.zennevan.ziffit.basket.maps

import android.Manifest
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.openBankTransferForm
import uk.co.zennevan.ziffit.basket.runUntil
import uk.co.zennevan.ziffit.basket.screenText
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.basket.submitBankTransfer
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.host.AppHost
import uk.co.zennevan.ziffit.host.Screen

/**
 * The confirmation's map link opens the map at the customer's address, with the stand-in server's points
 * near it as markers; a tapped marker's details show in the bottom sheet, "Use my location" moves to the device's
 * position and its points, a drag offers a search of the area the map then shows, a place searched for and picked
 * from the predictions moves the map to its points, and back leaves the map.
 */
@RunWith(RobolectricTestRunner::class)
class MapsDropOffTest {

    @Test
    fun mapShowsTheServersPointsAndATappedOnesDetails() = StandInServers.start().use {
        val navController = openBankTransferForm()
        submitBankTransfer()
        tapWhenShown("Drop off at a post office")
        tapWhenShown("Complete trade")
        tapWhenShown("No, thanks")
        tapWhenShown("View map")
        // The Portland post offices within the server's radius are markers, at their places; Seattle's is too far away
        val markers = { Screen.windows().firstNotNullOfOrNull { it.findViewById<ViewGroup>(R.id.map_view) }?.children.orEmpty().map { (it as TextView).text.toString() }.toSet() }
        runUntil { navController.currentDestination?.id == R.id.fragment_maps && markers().size == 2 }
        // A marker shows its point's name, or its place while maps-utils has given it none
        val pearl = setOf("45.5290,-122.6810", "Pearl District Post Office")
        val hawthorne = setOf("45.5120,-122.6290", "Hawthorne Post Office")
        assertTrue(markers().toString(), markers().any { it in pearl } && markers().any { it in hawthorne })

        Actions.tap(markers().first { it in pearl })
        val name = { Screen.windows().firstNotNullOf { it.findViewById<TextView>(R.id.text_name) } }
        runUntil { name().isShown }
        assertEquals("Pearl District Post Office", name().text.toString())
        val hours = Screen.windows().firstNotNullOf { it.findViewById<TextView>(R.id.text_info) }.text.toString()
        assertTrue(hours, hours.startsWith("Monday - Friday: 8:30am - 5:30pm"))

        // "Use my location" moves the map to the device's position and shows the points there
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Actions.perform(AppHost(), "location 47.6615,-122.3420 = 2309, Larkspur Court, Seattle, WA, 98103")
        Actions.tap("Use my location")
        runUntil { markers().singleOrNull() in setOf("47.6500,-122.3500", "Fremont Post Office") }

        // A drag of the map (here some 2 km) offers "Search this area", which looks for the points around its new centre
        assertFalse(screenText().contains("Search this area"))
        Actions.perform(AppHost(), "drag #map_view = 150,0")
        tapWhenShown("Search this area")
        runUntil { "Search this area" !in screenText() && markers().singleOrNull() in setOf("47.6500,-122.3500", "Fremont Post Office") }

        // A place typed into the search shows its predictions in the field's drop-down; the one tapped moves the map
        // there, to the points around it
        runUntil { runCatching { Actions.type("#field_search", "Junip") }.isSuccess }
        tapWhenShown("Juniper Hollow Drive")
        runUntil { markers().size == 2 && markers().any { it in pearl } && markers().any { it in hawthorne } }

        tapWhenShown("Navigate up")
        runUntil { navController.currentDestination?.id != R.id.fragment_maps }
    }
}
