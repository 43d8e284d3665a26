package uk.co.zennevan.ziffit.basket.payment

import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.basket.inBackground
import uk.co.zennevan.ziffit.basket.openBankTransferForm
import uk.co.zennevan.ziffit.basket.runUntil
import uk.co.zennevan.ziffit.basket.screenText
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.basket.submitBankTransfer
import uk.co.zennevan.ziffit.basket.waitForText
import uk.co.zennevan.ziffit.data.DataProvider

/**
 * Paid by bank transfer, sent from a post office: the payment method, the server-described form,
 * the drop-off choice and the confirmation with the server's trade number, which the account's trades then hold.
 * The completed trade is reported as a purchase of its items, held by AppsFlyer until the user's consent starts it.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    @Test
    fun bankTransferWithDropOffEndsOnTheConfirmation() = StandInServers.start().use {
        val navController = openBankTransferForm()
        submitBankTransfer()
        runUntil { navController.currentDestination?.id == R.id.fragment_delivery_method }
        waitForText("Pearl District Post Office")
        tapWhenShown("Drop off at a post office")
        tapWhenShown("Complete trade")
        runUntil { navController.currentDestination?.id == R.id.fragment_confirmation || "Trade T" in screenText() }
        waitForText("Trade T300001")
        var trades = emptyList<String>()
        inBackground {
            trades = DataProvider.getOrderDataSource(RuntimeEnvironment.getApplication()).getOrders().map { it.id.toString() }
        }
        assertTrue(trades.toString(), "T300001" in trades)
        TrackingManager.instance.startAppsFlyerTracking()
        val purchase = AppsFlyerLib.getInstance().sent.single { it.name == "af_purchase" }.values
        assertEquals(listOf("T300001", 4, "RETURNING"), listOf(purchase["af_order_id"], purchase["af_quantity"], purchase["af_class"]))
        assertEquals(7.70, purchase["af_revenue"] as Double, 0.001)
    }
}
