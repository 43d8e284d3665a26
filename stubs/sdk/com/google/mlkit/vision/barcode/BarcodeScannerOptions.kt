// Stand-in for ML Kit's BarcodeScannerOptions (com.google.mlkit.vision.barcode): which formats the
// stand-in BarcodeScanner looks for. Only the members the app calls: Builder, setBarcodeFormats, build.
package com.google.mlkit.vision.barcode

class BarcodeScannerOptions private constructor(internal val formats: Set<Int>) {

    class Builder {
        private var formats: Set<Int> = emptySet()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = setOf(format) + moreFormats.toSet()
            return this
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}
