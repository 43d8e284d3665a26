package uk.co.zennevan.ziffit.util.experiment

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import java.io.File

/**
 * The experiments decide from the Optimizely datafile the device holds (its cache, as left by a fetch); with
 * none, as offline on a first start, every feature they gate stays off.
 */
@RunWith(RobolectricTestRunner::class)
class ExperimentHandlerTest {

    private val application = RuntimeEnvironment.getApplication()

    private fun duplicateWarningShown() = StandInServers.start().use {
        runBlocking {
            DataProvider.getAuthenticationDataSource(application).handleAppStartup()
            DataProvider.getUserAttributeDataSource(application).handleAppStartup()
            ExperimentHandler.getInstance().runDuplicateScanWarningExperiment()
        }
    }

    @Test
    fun aFeatureStaysOffWithoutADatafileAndFollowsTheDatafileOnceThereIsOne() {
        assertFalse(duplicateWarningShown())
        val datafile = javaClass.getResource("/experiments/treatment.json")!!.readText()
        File(application.filesDir, "optly-data-file-YOUR_OPTIMIZELY_SDK_KEY.json").writeText(datafile)
        assertTrue(duplicateWarningShown())
    }
}
