package uk.co.zennevan.ziffit.basket

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.analytics.ExperimentManager
import java.io.File

/** Removing with the confirmation: when its experiment says so, removing an item asks first; Cancel keeps it, OK removes it. */
@RunWith(RobolectricTestRunner::class)
class BasketRemoveConfirmationTest {

    @Test
    fun removalAsksFirstWhenTheExperimentSays() = StandInServers.start().use {
        // The experiments client started from a datafile that puts every experiment on its treatment (README)
        val application = RuntimeEnvironment.getApplication()
        File(application.filesDir, "optly-data-file-YOUR_OPTIMIZELY_SDK_KEY.json")
            .writeText(javaClass.getResource("/experiments/treatment.json")!!.readText())
        inBackground { ExperimentManager.getInstance().client }
        openBasket(LANTERN, RIVERS)
        runUntil { runCatching { items() }.isSuccess }
        val fragment = FragmentManager.findFragment<BasketFragment>(items())
        val basket = ViewModelProvider(fragment)[BasketViewModel::class.java]
        runUntil { basket.isItemDeleteConfirmationEnabled }
        tapWhenShown("#edit")

        tapWhenShown("Delete")
        waitForText("Remove this item from your basket?")
        tapWhenShown("Cancel")
        runUntil { "Remove this item from your basket?" !in screenText() }
        assertTrue(screenText().contains("Quiet Rivers"))

        tapWhenShown("Delete")
        tapWhenShown("OK")
        waitForText("Add $6.05 more")
        assertFalse(screenText().contains("Quiet Rivers"))
    }
}
