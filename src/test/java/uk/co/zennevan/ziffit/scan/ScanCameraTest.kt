package uk.co.zennevan.ziffit.scan

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.widget.TextView
import androidx.camera.lifecycle.ExperimentalCameraProviderConfiguration
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import standin.StandInServers
import standin.camera.FileCamera
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.testing.runUntil

/** J15: a barcode held up to the back camera adds its item to the basket with its offer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCameraTest {

    private fun barcode(code: String): Bitmap {
        val matrix = EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 100)
        val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix[x, y]) bitmap.setPixel(50 + x, 50 + y, Color.BLACK)
        }
        return bitmap
    }

    @Test
    @OptIn(ExperimentalCameraProviderConfiguration::class)
    fun scannedBarcodeLandsInTheBasket() = StandInServers.start().use {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.getSystemService(CameraManager::class.java)).addCamera(
            "0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
                shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            },
        )
        ProcessCameraProvider.configureInstance(FileCamera.config())
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        runBlocking { DataProvider.getAuthenticationDataSource(application).handleAppStartup() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val picture = barcode("9781847150202")
        runUntil { FileCamera.show(picture) > 0 }

        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        runUntil { toolbar.title == "1 item | $2.10" }
        val banner = activity.findViewById<View>(R.id.banner)
        assertEquals(activity.getString(R.string.label_cart_added), banner.findViewById<TextView>(R.id.text_title).text)
        assertEquals("A Field Guide to Quiet Rivers", banner.findViewById<TextView>(R.id.text_text).text)
    }
}
