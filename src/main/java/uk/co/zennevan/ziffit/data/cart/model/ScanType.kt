package uk.co.zennevan.ziffit.data.cart.model

/**
 * How a code reached the cart; sent by name with each scan.
 */
enum class ScanType {
    CAMERA,
    MANUAL_ENTRY,
    BOOKSHELF_SCAN
}
