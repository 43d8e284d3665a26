// Stand-in for ML Kit's BarcodeScanning entry point (com.google.mlkit.vision.barcode). Only the member
// the app calls: getClient(options).
package com.google.mlkit.vision.barcode

object BarcodeScanning {

    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeScanner(options)
}
