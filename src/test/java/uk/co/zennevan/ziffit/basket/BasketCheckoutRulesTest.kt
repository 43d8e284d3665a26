/*
 * Runs BasketViewModel.canCheckout against a cart filled on the server and steps past each check
 * in turn. The result extension observes the LiveData until it leaves Loading. Between calls the
 * cart or the arguments change, so each later check is reached only after the earlier one passes.
 */
package uk.co.zennevan.ziffit.basket

import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.ScanType
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.util.exception.CanCheckoutException
import uk.co.zennevan.ziffit.util.exception.DuplicatesException

/** The checks "Complete trade" runs in order: duplicate copies, the server's validation, then a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class BasketCheckoutRulesTest {

    /**
     * Keeps the last value observed and waits until it is anything but Loading; that value,
     * success or error, is returned.
     */
    private fun LiveData<out Resource<*>>.result(): Resource<*> {
        var last: Resource<*>? = null
        observeForever { last = it }
        runUntil { last != null && last !is Resource.Loading }
        return last!!
    }

    @Test
    fun duplicatesThenMinimumThenLoginStopTheCheckout() = StandInServers.start().use {
        val application = RuntimeEnvironment.getApplication()
        val cart = DataProvider.getCartDataSource(application)
        // The guest session and the cart are set up before the view model exists.
        inBackground {
            DataProvider.getAuthenticationDataSource(application).handleAppStartup()
            listOf(LANTERN, LANTERN, RIVERS).forEach { cart.addCartItem(it, ScanType.MANUAL_ENTRY) }
        }
        val viewModel = BasketViewModel(application)

        // The cart holds LANTERN twice and RIVERS once, so the duplicates, keyed by EAN, come to
        // LANTERN with 2 copies.
        val duplicates = (viewModel.canCheckout().result() as Resource.Error).error as DuplicatesException
        assertEquals(mapOf(LANTERN to 2), duplicates.duplicates.mapKeys { it.key.ean })

        // Confirming the duplicates moves on to the server's check, which refuses a total below
        // the minimum.
        val underMinimum = (viewModel.canCheckout(confirmDuplicates = true).result() as Resource.Error).error
        assertEquals(
            "To complete a trade your items must be worth at least $7.50 in total.",
            (underMinimum as CanCheckoutException).reasonDisplay,
        )

        // Two more items lift the total past the minimum, so only the guest session is left to
        // stop the checkout.
        inBackground { listOf(HARROW, KITCHEN).forEach { cart.addCartItem(it, ScanType.MANUAL_ENTRY) } }
        val guest = (viewModel.canCheckout(confirmDuplicates = true).result() as Resource.Error).error
        assertTrue(guest is UnauthorizedException)
    }
}
