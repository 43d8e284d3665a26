/*
 * Turns a Base64 string into a Bitmap through one static helper, and the private constructor stops
 * instances.
 */
package uk.co.zennevan.ziffit.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

class Base64StringDecoder private constructor() {

    companion object {
        fun decodeToBitmap(base64EncodedString: String): Bitmap {
            // Malformed Base64 input makes decode throw IllegalArgumentException.
            val decodedString = Base64.decode(base64EncodedString, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        }
    }
}
