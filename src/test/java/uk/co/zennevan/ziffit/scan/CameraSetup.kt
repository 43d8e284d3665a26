package uk.co.zennevan.ziffit.scan

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.lifecycle.ExperimentalCameraProviderConfiguration
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import standin.camera.FileCamera
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.testing.consentAnswered

/** Pictures of barcodes, each code drawn as an EAN-13 barcode, one above the other, as on the backs of books. */
fun barcodes(vararg codes: String): Bitmap {
    val bitmap = Bitmap.createBitmap(400, 160 * codes.size, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    codes.forEachIndexed { index, code ->
        val matrix = EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 100)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix[x, y]) bitmap.setPixel(50 + x, 30 + 160 * index + y, Color.BLACK)
        }
    }
    return bitmap
}

/** The app on a device with a back camera (the stand-in camera) it may use, started on the scan tab with a session. */
@OptIn(ExperimentalCameraProviderConfiguration::class)
fun startWithCamera(): MainActivity {
    val application = RuntimeEnvironment.getApplication()
    shadowOf(application.getSystemService(CameraManager::class.java)).addCamera(
        "0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        },
    )
    ProcessCameraProvider.configureInstance(FileCamera.config())
    shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
    runBlocking { DataProvider.getAuthenticationDataSource(application).handleAppStartup() }
    consentAnswered()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}
