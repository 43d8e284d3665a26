// Stand-in for ML Kit's Barcode (com.google.mlkit.vision.barcode.common): a code found by the
// stand-in BarcodeScanner. Only the members the app reads: rawValue and the EAN format constants.
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(val rawValue: String?) {

    companion object {
        const val FORMAT_EAN_13 = 32
        const val FORMAT_EAN_8 = 64
    }
}
