/*
 * Runs a GB cheque trade through openGbPaymentForm, which switches the region to GB and fills a
 * ten-book basket, then completes it with a shop drop-off. From the confirmation the test checks
 * that no referral link shows, asks for a posted label, and switches on the newsletter.
 */
package uk.co.zennevan.ziffit.basket.confirmation

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.basket.inBackground
import uk.co.zennevan.ziffit.basket.openGbPaymentForm
import uk.co.zennevan.ziffit.basket.runUntil
import uk.co.zennevan.ziffit.basket.screenText
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.basket.typeInto
import uk.co.zennevan.ziffit.basket.waitForText
import uk.co.zennevan.ziffit.util.manager.ConsentManager

/**
 * GB, paid by cheque (the cheque form) and dropped at a shop: no referral for a cheque, a label
 * posted on request and the newsletter switched on from the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class PostedLabelTest {

    @Test
    fun aChequeTradeDroppedAtAShopAsksForAPostedLabelAndTheNewsletter() = StandInServers.start().use {
        // "Check" is the label tapped on the payment method screen, and the form it opens asks for
        // the payee name.
        openGbPaymentForm("Check")
        typeInto("The name the check is made out to", "Alex Morgan")
        tapWhenShown("Submit")
        tapWhenShown("Drop off at a local shop")
        tapWhenShown("Complete trade")
        waitForText("Trade T300001")
        tapWhenShown("No, thanks")
        assertFalse("https://refer.example/share/" in screenText())
        tapWhenShown("Post me a label")
        waitForText("Your label is on its way to you.")
        tapWhenShown("OK")
        tapWhenShown("Email news and offers")
        val consents = ConsentManager.getInstance(RuntimeEnvironment.getApplication())
        // Each poll fetches the consent off the main thread through inBackground, so runUntil
        // keeps going until fetchNewsletterConsentData returns true.
        runUntil { var on = false; inBackground { on = consents.fetchNewsletterConsentData() }; on }
    }
}
