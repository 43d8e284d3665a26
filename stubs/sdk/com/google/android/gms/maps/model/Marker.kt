// Stand-in for the Maps SDK's marker and marker images (play-services-maps' Marker, BitmapDescriptor and
// BitmapDescriptorFactory): the library's ones hand their work to the Play services app, which this machine lacks.
// These take the place of the library's classes of the same names, with the members the app (basket/maps/) and
// maps-utils' DefaultClusterRenderer call: a marker keeps what it was given and tells its map (the stand-in
// GoogleMap, in MapView.kt) when it changes; an image is the bitmap it was made from.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class Marker internal constructor(options: MarkerOptions, private val changed: () -> Unit) {
    private var position: LatLng = options.position
    private var title: String? = options.title
    private var snippet: String? = options.snippet
    internal var icon: BitmapDescriptor? = options.icon
        private set
    private var alpha = options.alpha
    private var zIndex = options.zIndex
    private var visible = options.isVisible
    private var infoWindowShown = false
    private var tag: Any? = null
    internal var isRemoved = false
        private set

    fun getPosition() = position
    fun setPosition(position: LatLng) { this.position = position; changed() }
    fun getTitle() = title
    fun setTitle(title: String?) { this.title = title; changed() }
    fun getSnippet() = snippet
    fun setSnippet(snippet: String?) { this.snippet = snippet }
    fun setIcon(icon: BitmapDescriptor?) { this.icon = icon; changed() }
    fun getAlpha() = alpha
    fun setAlpha(alpha: Float) { this.alpha = alpha; changed() }
    fun getZIndex() = zIndex
    fun setZIndex(zIndex: Float) { this.zIndex = zIndex; changed() }
    fun isVisible() = visible
    fun setVisible(visible: Boolean) { this.visible = visible; changed() }
    fun getTag() = tag
    fun setTag(tag: Any?) { this.tag = tag }
    fun showInfoWindow() { infoWindowShown = true }
    fun hideInfoWindow() { infoWindowShown = false }
    fun isInfoWindowShown() = infoWindowShown
    fun remove() { isRemoved = true; changed() }
}

class BitmapDescriptor internal constructor(internal val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}
