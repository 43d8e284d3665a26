package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

fun android.location.Address.toAddressModel(): Address {
    return Address(
        number = subThoroughfare,
        streetName = thoroughfare,
        streetName2 = null,
        cityName = locality,
        postcode = postalCode,
        region = if (ZiffitRegion.isRegionUS) adminArea else subAdminArea,
        landmark = premises,
        isDefault = null,
        latitude = latitude,
        longitude = longitude
    )
}
