// Stand-in for ML Kit's InputImage (com.google.mlkit.vision.common), whose native code cannot load
// here. It keeps the frame's luminance, turned upright by the given rotation, for the stand-in
// BarcodeScanner to read with ZXing. Only the member the app calls: fromMediaImage.
package com.google.mlkit.vision.common

import android.graphics.PixelFormat
import android.media.Image

class InputImage private constructor(
    internal val luminance: ByteArray,
    internal val width: Int,
    internal val height: Int,
) {

    companion object {
        /**
         * Reads the frame now: the Y plane of a YUV frame, or the grey level of an RGBA_8888 frame.
         */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val width = image.width
            val height = image.height
            val plane = image.planes[0]
            val buffer = plane.buffer.duplicate()
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            val luminance = ByteArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val offset = y * rowStride + x * pixelStride
                    luminance[y * width + x] = if (image.format == PixelFormat.RGBA_8888) {
                        val r = buffer.get(offset).toInt() and 0xff
                        val g = buffer.get(offset + 1).toInt() and 0xff
                        val b = buffer.get(offset + 2).toInt() and 0xff
                        ((r * 299 + g * 587 + b * 114) / 1000).toByte()
                    } else {
                        buffer.get(offset)
                    }
                }
            }
            return upright(luminance, width, height, rotationDegrees)
        }

        /**
         * Turns the frame clockwise by rotationDegrees (0, 90, 180 or 270), as the display shows it.
         */
        private fun upright(data: ByteArray, width: Int, height: Int, rotationDegrees: Int): InputImage {
            return when ((rotationDegrees % 360 + 360) % 360) {
                90 -> InputImage(ByteArray(data.size) { i ->
                    val x = i % height
                    val y = i / height
                    data[(height - 1 - x) * width + y]
                }, height, width)
                180 -> InputImage(ByteArray(data.size) { i -> data[data.size - 1 - i] }, width, height)
                270 -> InputImage(ByteArray(data.size) { i ->
                    val x = i % height
                    val y = i / height
                    data[x * width + (width - 1 - y)]
                }, height, width)
                else -> InputImage(data, width, height)
            }
        }
    }
}
