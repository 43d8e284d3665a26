package uk.co.zennevan.ziffit.scan

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber
import uk.co.zennevan.ziffit.util.error.LogCenter

class BarcodeAnalyzer(
    private val onBarcodeFound: (String) -> Unit,
    private val onMultipleBarcodesFound: (List<String>) -> Unit
) : ImageAnalysis.Analyzer {
    private var isProcessing = false  // Flag to track image processing

    private val barcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_EAN_13   // Format used for ISBN barcodes
            )
            .build()
    )

    private var isScanning = true

    /**
     * Pausing only drops frames that arrive later, so a frame already being scanned can still fire
     * a callback after this call.
     */
    internal fun pauseScanning() {
        isScanning = false
    }

    internal fun resumeScanning() {
        isScanning = true
    }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }
        // Frames that arrive while a scan is pending are dropped. Each one must still be closed or
        // the camera stops delivering new frames.
        if (isProcessing) {
            imageProxy.close()
            return  // Exit if already processing an image
        }

        // Ensure scanning is active before processing
        if (!isScanning) {
            imageProxy.close()
            return  // Exit if scanning is paused
        }

        isProcessing = true  // Set the flag to true when starting image processing

        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        // Process the image with ML Kit barcode scanner
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                // Handle the case when barcodes are detected
                if (barcodes.isEmpty()) {
                    // No barcodes found, do nothing
                    return@addOnSuccessListener
                } else if (barcodes.size == 1) {
                    // One barcode detected
                    val barcode = barcodes[0].rawValue
                    // A lone barcode without a raw value is ignored, and neither callback runs.
                    if (barcode != null) {
                        Timber.d("Barcode found: $barcode")

                        // Signal that a single barcode has been found
                        onBarcodeFound(barcode)
                    }
                } else {
                    // Multiple barcodes detected
                    // Gather all barcode values and pass them on
                    val barcodeList = barcodes.mapNotNull { it.rawValue }
                    // Null raw values are dropped, so this list can hold fewer than two entries,
                    // or none.
                    onMultipleBarcodesFound(barcodeList)
                }
            }
            .addOnFailureListener { exception: Exception ->
                LogCenter.logError(exception)
            }
            .addOnCompleteListener {
                // Reset the processing flag and close the image in both success and failure cases.
                isProcessing = false
                // The frame is closed here rather than in analyze because the scan runs
                // asynchronously and still reads mediaImage. This runs after both success and
                // failure, so the flag is always reset.
                imageProxy.close() // Ensure the image is always closed
            }
    }
}
