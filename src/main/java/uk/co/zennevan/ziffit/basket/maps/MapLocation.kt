/*
 * Wraps one named place with address and optional info as a cluster item, exposing its float
 * coordinates as a LatLng position.
 */
package uk.co.zennevan.ziffit.basket.maps

import com.google.maps.android.clustering.ClusterItem
import com.google.android.gms.maps.model.LatLng

data class MapLocation(
    val name: String,
    val latitude: Float,
    val longitude: Float,
    val address: String,
    val info: String?
) : ClusterItem {

    override fun getPosition() = LatLng(latitude.toDouble(), longitude.toDouble())

    override fun getTitle() = name

    override fun getSnippet() = null

    override fun getZIndex() = null

    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy.
     */
    var isSelected: Boolean = false
}
