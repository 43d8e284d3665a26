// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit.vision.barcode), whose native code cannot
// load here: it reads the codes in the frame's pixels with ZXing. Only the member the app calls:
// process(image), answered with a finished play-services Task.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) {

    private val zxingFormats = mapOf(
        Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
        Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8,
    )

    /**
     * Every code of the chosen formats in the image, each once; none gives an empty list.
     */
    fun process(image: InputImage): Task<List<Barcode>> {
        return try {
            val source = PlanarYUVLuminanceSource(
                image.luminance, image.width, image.height, 0, 0, image.width, image.height, false
            )
            val hints = mutableMapOf<DecodeHintType, Any>(DecodeHintType.TRY_HARDER to true)
            if (options.formats.isNotEmpty()) {
                hints[DecodeHintType.POSSIBLE_FORMATS] = options.formats.mapNotNull { zxingFormats[it] }
            }
            val results = try {
                GenericMultipleBarcodeReader(MultiFormatReader())
                    .decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
            } catch (e: NotFoundException) {
                emptyArray()
            }
            Tasks.forResult(results.map { it.text }.distinct().map { Barcode(it) })
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}
