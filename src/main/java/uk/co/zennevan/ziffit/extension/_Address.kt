/*
 * Maps a platform geocoder Address to the app's Address model. Company and addressLine2 are always
 * null, and county takes adminArea in the US region, otherwise subAdminArea.
 */
package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

fun android.location.Address.toAddressModel(): Address {
    return Address(
        houseNumber = subThoroughfare,
        company = null,
        addressLine1 = thoroughfare,
        addressLine2 = null,
        addressLine3 = premises,
        city = locality,
        county = if (ZiffitRegion.isRegionUS()) adminArea else subAdminArea,
        postcode = postalCode,
        latitude = latitude,
        longitude = longitude
    )
}
