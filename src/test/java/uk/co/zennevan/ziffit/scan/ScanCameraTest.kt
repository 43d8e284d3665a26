/*
 * Follows the camera path end to end. startWithCamera gives a main screen on the scan tab with a
 * session. A picture of one EAN-13 barcode is fed to FileCamera, and the test polls the toolbar
 * title before reading the banner's texts.
 */
package uk.co.zennevan.ziffit.scan

import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServers
import standin.camera.FileCamera
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.testing.runUntil

/** A barcode held up to the back camera adds its item to the basket with its offer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCameraTest {

    @Test
    fun scannedBarcodeLandsInTheBasket() = StandInServers.start().use {
        val activity = startWithCamera()

        val picture = barcodes("9781847150202")
        // show is repeated until it reports a value above zero, so the test goes on only once the
        // camera has taken the picture.
        runUntil { FileCamera.show(picture) > 0 }

        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        runUntil { toolbar.title == "1 item | $2.10" }
        val banner = activity.findViewById<View>(R.id.banner)
        assertEquals(activity.getString(R.string.label_cart_added), banner.findViewById<TextView>(R.id.text_title).text)
        assertEquals("A Field Guide to Quiet Rivers", banner.findViewById<TextView>(R.id.text_text).text)
    }
}
