// Stand-in for the Maps SDK's map (play-services-maps' MapView, GoogleMap, UiSettings, Projection, CameraUpdate and
// CameraUpdateFactory): the real map is drawn by the Play services app, which this machine lacks, so the library's
// classes only fail here. These classes take the place of the library's ones of the same names, with the members the
// app (basket/maps/MapsFragment.kt) and maps-utils' ClusterManager and DefaultClusterRenderer call. The map keeps its
// camera (a Web Mercator view of the MapView's size) and its markers, and tells its listeners of camera moves and
// marker taps; the MapView shows each marker in view as a plain tappable label (its icon over its title, else its
// latitude,longitude) where the
// camera puts it, and a finger's drag moves the camera as a gesture. No tiles are drawn.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sin

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val map = GoogleMap(this)
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    /** The map is handed over once the view is laid out, as the SDK does once it has loaded. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        post { callback.onMapReady(map) }
    }

    fun onCreate(savedInstanceState: Bundle?) = Unit
    fun onStart() = Unit
    fun onResume() = Unit
    fun onPause() = Unit
    fun onStop() = Unit
    fun onDestroy() = Unit
    fun onLowMemory() = Unit
    fun onSaveInstanceState(outState: Bundle) = Unit

    override fun onInterceptTouchEvent(event: MotionEvent) = drag(event)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        drag(event)
        return true
    }

    /** A finger that moves past the touch slop drags the map (its markers' taps are cancelled); the camera rests when it lifts. */
    private fun drag(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y; dragging = false }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && hypot(event.x - lastX, event.y - lastY) < ViewConfiguration.get(context).scaledTouchSlop) return false
                map.drag(lastX - event.x, lastY - event.y, started = !dragging)
                dragging = true
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) { dragging = false; map.rest() }
        }
        return dragging
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post { showMarkers() }
    }

    /** One label per visible marker in view, its icon above its title, its bottom centre on the marker's point. */
    internal fun showMarkers() {
        removeAllViews()
        val projection = map.projection
        map.markers.filter { it.isVisible() }.sortedBy { it.getZIndex() }.forEach { marker ->
            val point = projection.toScreenLocation(marker.getPosition())
            if (point.x !in 0..width || point.y !in 0..height) return@forEach
            val label = TextView(context).apply {
                // A marker without a title (maps-utils' items and clusters have none) is named by its place
                text = marker.getTitle() ?: "%.4f,%.4f".format(java.util.Locale.ROOT, marker.getPosition().latitude, marker.getPosition().longitude)
                gravity = Gravity.CENTER
                alpha = marker.getAlpha()
                marker.icon?.let { setCompoundDrawablesWithIntrinsicBounds(null, BitmapDrawable(resources, it.bitmap), null, null) }
                setOnClickListener { map.tap(marker) }
                measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            }
            addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = point.x - label.measuredWidth / 2
                topMargin = point.y - label.measuredHeight
            })
        }
    }
}

class GoogleMap internal constructor(private val view: MapView) {

    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)
        companion object {
            const val REASON_GESTURE = 1
            const val REASON_API_ANIMATION = 2
            const val REASON_DEVELOPER_ANIMATION = 3
        }
    }
    fun interface OnCameraMoveListener { fun onCameraMove() }
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnInfoWindowClickListener { fun onInfoWindowClick(marker: Marker) }
    fun interface OnInfoWindowLongClickListener { fun onInfoWindowLongClick(marker: Marker) }
    interface OnMarkerDragListener {
        fun onMarkerDragStart(marker: Marker)
        fun onMarkerDrag(marker: Marker)
        fun onMarkerDragEnd(marker: Marker)
    }
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): android.view.View?
        fun getInfoContents(marker: Marker): android.view.View?
    }

    internal val markers = mutableListOf<Marker>()
    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    val projection: Projection get() = Projection(cameraPosition, width(), height(), view.resources.displayMetrics.density)

    private var markerClickListener: OnMarkerClickListener? = null
    private var moveStartedListener: OnCameraMoveStartedListener? = null
    private var moveListener: OnCameraMoveListener? = null
    private var idleListener: OnCameraIdleListener? = null

    private fun width() = view.width.takeIf { it > 0 } ?: view.resources.displayMetrics.widthPixels
    private fun height() = view.height.takeIf { it > 0 } ?: view.resources.displayMetrics.heightPixels

    fun addMarker(options: MarkerOptions): Marker = Marker(options, ::changed).also { markers += it; changed() }

    internal fun changed() {
        markers.removeAll { it.isRemoved }
        view.showMarkers()
    }

    fun moveCamera(update: CameraUpdate) = move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)

    /** Moves at once: the move is reported, and the camera's rest after it, as at the end of an animation. */
    fun animateCamera(update: CameraUpdate) = move(update, OnCameraMoveStartedListener.REASON_API_ANIMATION)

    private fun move(update: CameraUpdate, reason: Int) {
        moveStartedListener?.onCameraMoveStarted(reason)
        cameraPosition = update.position(cameraPosition, width(), height(), view.resources.displayMetrics.density)
        moveListener?.onCameraMove()
        changed()
        view.post { idleListener?.onCameraIdle() }
    }

    /** The map follows the finger: its centre moves by the finger's opposite (dx, dy in pixels), a gesture move. */
    internal fun drag(dx: Float, dy: Float, started: Boolean) {
        if (started) moveStartedListener?.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE)
        val target = projection.fromScreenLocation(Point((width() / 2 + dx).toInt(), (height() / 2 + dy).toInt()))
        cameraPosition = CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing)
        moveListener?.onCameraMove()
        changed()
    }

    internal fun rest() = idleListener?.onCameraIdle()

    /** A tap on a marker (its label in the MapView): the listener's, else the SDK's own, which centres the marker. */
    internal fun tap(marker: Marker) {
        if (markerClickListener?.onMarkerClick(marker) != true) {
            marker.showInfoWindow()
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()))
        }
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) { moveStartedListener = listener }
    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { moveListener = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { idleListener = listener }
    // No info windows are drawn and markers aren't dragged, so these listeners are kept by maps-utils and never called
    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) = Unit
    fun setOnInfoWindowLongClickListener(listener: OnInfoWindowLongClickListener?) = Unit
    fun setOnMarkerDragListener(listener: OnMarkerDragListener?) = Unit
    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) = Unit
}

class UiSettings internal constructor() {
    var isMyLocationButtonEnabled = true
    var isMapToolbarEnabled = true
}

/** Web Mercator: the world is 256 dp wide at zoom 0, doubling at each zoom level; the camera's target is the centre. */
class Projection internal constructor(
    private val camera: CameraPosition,
    private val width: Int,
    private val height: Int,
    private val density: Float,
) {
    private val world = 256.0 * density * Math.pow(2.0, camera.zoom.toDouble())
    private val centreX = x(camera.target.longitude, world)
    private val centreY = y(camera.target.latitude, world)

    fun toScreenLocation(position: LatLng) = Point(
        (x(position.longitude, world) - centreX + width / 2.0).toInt(),
        (y(position.latitude, world) - centreY + height / 2.0).toInt(),
    )

    fun fromScreenLocation(point: Point) = LatLng(
        latitude(centreY + point.y - height / 2.0, world),
        (centreX + point.x - width / 2.0) / world * 360 - 180,
    )

    fun getVisibleRegion(): VisibleRegion {
        val farLeft = fromScreenLocation(Point(0, 0))
        val farRight = fromScreenLocation(Point(width, 0))
        val nearLeft = fromScreenLocation(Point(0, height))
        val nearRight = fromScreenLocation(Point(width, height))
        return VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
    }

    internal companion object {
        fun x(longitude: Double, world: Double) = (longitude + 180) / 360 * world
        fun y(latitude: Double, world: Double): Double {
            val s = sin(Math.toRadians(latitude)).coerceIn(-0.9999, 0.9999)
            return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * world
        }
        fun latitude(y: Double, world: Double) = Math.toDegrees(2 * atan(exp((0.5 - y / world) * 2 * PI)) - PI / 2)
    }
}

/** A camera change, worked out against the map's current camera and size. */
class CameraUpdate internal constructor(
    internal val position: (camera: CameraPosition, width: Int, height: Int, density: Float) -> CameraPosition,
)

object CameraUpdateFactory {

    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { camera, _, _, _ -> CameraPosition(latLng, camera.zoom, camera.tilt, camera.bearing) }

    /** The greatest zoom (up to 21) that shows the whole of the bounds inside the map less the padding on each side. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { camera, width, height, density ->
        val world = 256.0 * density
        val spanX = Projection.x(bounds.northeast.longitude, world) - Projection.x(bounds.southwest.longitude, world)
        val spanY = Projection.y(bounds.southwest.latitude, world) - Projection.y(bounds.northeast.latitude, world)
        val scale = min((width - 2.0 * padding) / spanX, (height - 2.0 * padding) / spanY)
        val centre = LatLng(
            Projection.latitude((Projection.y(bounds.southwest.latitude, world) + Projection.y(bounds.northeast.latitude, world)) / 2, world),
            (bounds.southwest.longitude + bounds.northeast.longitude) / 2,
        )
        CameraPosition(centre, log2(scale).toFloat().coerceIn(2f, 21f), camera.tilt, camera.bearing)
    }
}
