package uk.co.zennevan.ziffit.scan

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServers
import standin.camera.FileCamera
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.ExperimentManager
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.util.PreferenceManager
import java.io.File
import java.time.Duration

/**
 * With the duplicate warning on (its experiment, from the experiments' cached datafile, and the setting), a second
 * camera scan of an item already in the basket asks first, and Cancel takes the copy back out; with the setting off it
 * does not ask.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanDuplicateTest {

    @Test
    fun secondCameraScanOfAnItemAsksAndCancelRemovesIt() = StandInServers.start().use {
        File(RuntimeEnvironment.getApplication().filesDir, "optly-data-file-YOUR_OPTIMIZELY_SDK_KEY.json")
            .writeText(javaClass.getResource("/optimizely/experiments-on.json")!!.readText())
        // The experiments client has started with that datafile, as after an earlier start of the app
        var decided = false
        Thread { ExperimentManager.getInstance().client; decided = true }.start()
        runUntil { decided }
        val activity = startWithCamera()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val viewModel = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[ScanViewModel::class.java]
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        val picture = barcodes("9781847150202")

        runUntil { FileCamera.show(picture) > 0 }
        runUntil { toolbar.title == "1 item | $2.10" }
        assertNull(viewModel.duplication.value)

        // Scanning resumes 3 s after a result
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        FileCamera.show(picture)
        runUntil { viewModel.duplication.value != null }
        assertEquals("9781847150202", viewModel.duplication.value!!.first.ean)
        runUntil { toolbar.title == "2 items | $4.20" }

        Actions.tap("Cancel")
        runUntil { toolbar.title == "1 item | $2.10" }
        assertNull(viewModel.duplication.value)

        // With the setting off, a duplicate is added without asking
        PreferenceManager.getInstance(activity).duplicateScanWarningEnabled = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        FileCamera.show(picture)
        runUntil { toolbar.title == "2 items | $4.20" }
        assertNull(viewModel.duplication.value)
    }
}
