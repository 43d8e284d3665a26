package uk.co.zennevan.ziffit.data.cart.model

/**
 * Milliseconds before the next scan starts and for which a scan result stays shown.
 */
data class ScanningDuration(
    val scanningDelay: Long,
    val messageDuration: Long
)
