/*
 * Builds a map marker from a drop-off location, returning null when the address or either
 * coordinate is missing.
 */
package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.basket.maps.MapLocation
import uk.co.zennevan.ziffit.data.location.model.DropOffLocationDetail

internal fun DropOffLocationDetail.getMapLocation(): MapLocation? {
    val address = this.address ?: return null

    val latitude: Float = address.latitude?.toFloat() ?: return null
    val longitude: Float = address.longitude?.toFloat() ?: return null

    // A missing name shows as "-", and business hours are joined one entry per line, or stay null
    // when absent.
    return MapLocation(
        name ?: "-",
        latitude,
        longitude,
        address.formattedShort(),
        businessHours?.joinToString(System.lineSeparator())
    )
}
