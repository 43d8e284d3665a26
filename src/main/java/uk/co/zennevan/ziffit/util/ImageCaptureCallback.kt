package uk.co.zennevan.ziffit.util

import A.P_2
import A.Q_2

import android.graphics.Bitmap

import androidx.camera.core.ImageProxy

import uk.co.zennevan.ziffit.util.error.LogCenter

class ImageCaptureCallback(
    private val onImageCaptured: (Bitmap) -> Unit,
    private val onImageCaptureError: () -> Unit,
) : P_2.d_2() {

    override fun onCaptureSuccess(imageProxy: ImageProxy) {
        try {
            val image = imageProxy.toBitmap()
            onImageCaptured(image)
        } catch (exception: Exception) {
            // Conversion failures use the same error callback as capture failures.
            onImageCaptureError()
            LogCenter.logError(exception)
        } finally {
            // Closed on every path, including a failed conversion, so the camera can deliver later
            // images.
            imageProxy.close()
        }
    }

    override fun onError(exception: Q_2) {
        onImageCaptureError()
        LogCenter.logError(exception)
    }
}
