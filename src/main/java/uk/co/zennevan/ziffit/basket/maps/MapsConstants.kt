/*
 * Holds camera constants and picks the map's starting centre from the current region id.
 */
package uk.co.zennevan.ziffit.basket.maps

import com.google.android.gms.maps.model.LatLng
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

object MapsConstants {
    const val CAMERA_PADDING = 100
    const val CAMERA_TOLERANCE_FOR_SEARCH = 500

    val regionCentre: LatLng
        get() {
            // Read on each access, so a region change takes effect; "GB" and any unmatched id give
            // the same point.
            val regionId = ZiffitRegion.regionId
            return when (regionId) {
                "GB" -> {
                    // United Kingdom
                    LatLng(54.00366, -2.547855)
                }
                "US" -> {
                    // United States
                    LatLng(39.8333333, -98.585522)
                }
                else -> {
                    // default fallback to UK
                    LatLng(54.00366, -2.547855)
                }
            }
        }
}
