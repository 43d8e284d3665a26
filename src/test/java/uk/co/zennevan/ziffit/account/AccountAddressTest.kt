package uk.co.zennevan.ziffit.account

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServers
import uk.co.zennevan.ziffit.address.AddressActivity
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.host.AppHost
import uk.co.zennevan.ziffit.testing.forgetSingletons
import uk.co.zennevan.ziffit.testing.runFor
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.testing.signIn

@RunWith(RobolectricTestRunner::class)
class AccountAddressTest {

    /** Opens the address screen from the details' Edit, lets [pick] choose one there and hands its result back. */
    private fun changeAddress(pick: (AddressActivity) -> Unit) {
        val account = openAccount()
        tapWhenShown("#button_edit_address", "Alder Crest Lane")
        val started = shadowOf(account).nextStartedActivityForResult
        val address = Robolectric.buildActivity(AddressActivity::class.java, started.intent).setup()
        pick(address.get())
        runUntil { address.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(address.get()).resultCode)
        address.pause().stop().destroy()
        shadowOf(account).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(address.get()).resultIntent)
    }

    /** An address found by search replaces the account's address. */
    @Test
    fun anAddressFoundBySearchBecomesTheAccountsAddress() = StandInServers.start().use {
        changeAddress {
            waitForText("Enter")
            runFor(200)
            Actions.perform(AppHost(), "type #field_search = Juniper")
            // the predictions come in the search field's drop-down, where one is tapped
            tapWhenShown("Juniper Hollow Drive")
            waitForGone("Use my current location")
            tapWhenShown("#button_done", "[97212]")
        }
        waitForText("1620 Juniper Hollow Drive")
        assertEquals("97212", signIn().address?.postcode)
    }

    /** An address typed in by hand becomes the account's address. */
    @Test
    fun anAddressEnteredByHandBecomesTheAccountsAddress() = StandInServers.start().use {
        changeAddress {
            tapWhenShown("#button_manual", "Enter")
            waitForGone("Use my current location")
            Actions.perform(AppHost(), "type #field_line_1 = 12 Quarry Street")
            Actions.perform(AppHost(), "type #field_town = Eugene")
            Actions.perform(AppHost(), "type #field_county = OR")
            Actions.perform(AppHost(), "type #field_postcode = 97401")
            Actions.tap("#button_done")
        }
        waitForText("12 Quarry Street")
    }

    /** "Use my current location" offers the address at the device's position, which then becomes the account's. */
    @Test
    fun theAddressAtTheCurrentLocationBecomesTheAccountsAddress() = StandInServers.start().use {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        changeAddress {
            Actions.perform(AppHost(), "location 45.5229,-122.6762 = 77, Birch Row, Portland, OR, 97205")
            tapWhenShown("Use my current location")
            tapWhenShown("#text_location", "Birch Row")
            tapWhenShown("#button_done", "[97205]")
        }
        waitForText("77 Birch Row")
    }

    /** Where the device has no position, the screen says that no address was found for it. */
    @Test
    fun withoutAPositionNoAddressIsFound() = StandInServers.start().use {
        forgetSingletons()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.buildActivity(AddressActivity::class.java).setup()
        tapWhenShown("Use my current location")
        waitForText("We couldn't find an address for your location.")
        waitForGone("Use my current location")
    }

    /** Where only an approximate position is allowed, its address goes into the search instead. */
    @Test
    fun anApproximatePositionFillsTheSearch() = StandInServers.start().use {
        forgetSingletons()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(AddressActivity::class.java).setup()
        Actions.perform(AppHost(), "location 45.5446,-122.6447 = 1620, Juniper Hollow Drive, Portland, OR, 97212")
        tapWhenShown("Use my current location")
        waitForText("[1620 Juniper Hollow Drive, Portland, OR, 97212]")
    }
}
