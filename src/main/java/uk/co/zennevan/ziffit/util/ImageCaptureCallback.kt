/*
 * Adapts CameraX image capture to two lambdas: a converted Bitmap goes to onImageCaptured, and a
 * conversion failure or capture error calls onImageCaptureError and then logs the exception
 * through LogCenter.
 */
package uk.co.zennevan.ziffit.util


import android.graphics.Bitmap

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy

import uk.co.zennevan.ziffit.util.error.LogCenter

class ImageCaptureCallback(
    private val onImageCaptured: (Bitmap) -> Unit,
    private val onImageCaptureError: () -> Unit,
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(imageProxy: ImageProxy) {
        try {
            val image = imageProxy.toBitmap()
            onImageCaptured(image)
        } catch (exception: Exception) {
            onImageCaptureError()
            LogCenter.logError(exception)
        } finally {
            // The proxy is closed in finally, so its buffer is released on both success and
            // failure; CameraX needs this to deliver later images.
            imageProxy.close()
        }
    }

    override fun onError(exception: ImageCaptureException) {
        onImageCaptureError()
        LogCenter.logError(exception)
    }
}
