/*
 * Derives map coordinates from an Address, and returns null when the address has no first line or
 * lacks a latitude or longitude.
 */
package uk.co.zennevan.ziffit.data.extension

import com.google.android.gms.maps.model.LatLng
import uk.co.zennevan.ziffit.data.user.model.Address

fun Address.getLatLng(): LatLng? {
    if (this.isEmptyAddress()) return null

    return if (this.latitude != null && this.longitude != null) {
        LatLng(
            this.latitude,
            this.longitude
        )
    } else null
}

/**
 * A null receiver or a blank addressLine1 both count as empty.
 */
fun Address?.isEmptyAddress() = this?.addressLine1.isNullOrBlank()
