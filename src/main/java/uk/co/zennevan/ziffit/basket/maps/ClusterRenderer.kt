/*
 * Draws map markers for MapLocation items: single items share one bitmap, with opacity showing
 * selection, and groups get a round badge with a size label. A Builder supplies theme-based
 * defaults for colours, marker bitmap and text style, then calls the constructor. The init block
 * sets up one IconGenerator, and every cluster icon is drawn from it, both when a cluster marker
 * is first shown and when an existing one is updated.
 */
package uk.co.zennevan.ziffit.basket.maps

import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView
import com.google.maps.android.R as MapsR
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.getBitmap
import uk.co.zennevan.ziffit.extension.getColorFromAttr

class ClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapLocation>,
    private val clusterColor: Int,
    private val clusterColorOutline: Int,
    private val bitmap: Bitmap,
    @StyleRes private val clusterTextAppearance: Int,
) : DefaultClusterRenderer<MapLocation>(context, map, clusterManager) {

    /**
     * Shared by all clusters; each makeIcon call redraws the same view with a new label.
     */
    private val clusterIconGenerator = IconGenerator(context)

    init {
        // setContentView must come first: the generator binds its text view by the amu_text id
        // here, and setTextAppearance styles that bound view.
        clusterIconGenerator.setContentView(makeSquareTextView(context))
        clusterIconGenerator.setTextAppearance(clusterTextAppearance)
        clusterIconGenerator.setBackground(makeClusterBackground(context))
    }

    override fun onBeforeClusterItemRendered(item: MapLocation, markerOptions: MarkerOptions) {
        // Every single item uses the same bitmap; only alpha differs, 1f when selected and 0.5f
        // otherwise.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        markerOptions.alpha(if (item.isSelected) SELECTED_ALPHA else UNSELECTED_ALPHA)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MapLocation>, markerOptions: MarkerOptions) {
        markerOptions.icon(getClusterIcon(cluster))
    }

    /**
     * Not a library override; callers use it to refresh the alpha of an already placed marker
     * after isSelected changes.
     */
    fun onClusterItemChange(item: MapLocation, marker: Marker) {
        marker.setAlpha(if (item.isSelected) SELECTED_ALPHA else UNSELECTED_ALPHA)
    }

    /**
     * The library reuses cluster markers, so the icon is rebuilt here to keep the label in step
     * with the new size.
     */
    override fun onClusterUpdated(cluster: Cluster<MapLocation>, marker: Marker) {
        marker.setIcon(getClusterIcon(cluster))
    }

    private fun getClusterIcon(cluster: Cluster<MapLocation>): BitmapDescriptor {
        // Uses the library's bucketing, so small clusters show their exact count and larger ones
        // are rounded down, e.g. 37 items shows "20+".
        val clusterSizeLabel = getClusterText(getBucket(cluster))
        return BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(clusterSizeLabel))
    }

    // Outline circle underneath, fill circle inset on top of it
    private fun makeClusterBackground(context: Context): LayerDrawable {
        val fill = ShapeDrawable(OvalShape()).apply {
            paint.setColor(clusterColor)
        }
        val outline = ShapeDrawable(OvalShape()).apply {
            paint.setColor(clusterColorOutline)
        }

        // Index 0 (outline) fills the bounds; index 1 (fill) is inset on all sides, leaving a ring
        // of outline colour 3dp wide.
        return LayerDrawable(arrayOf<Drawable>(outline, fill)).apply {
            val strokeWidth = context.dpToPx(3).toInt()
            setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        }
    }

    private fun makeSquareTextView(context: Context) = SquareTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // IconGenerator looks up this id to find where makeIcon writes the label, so changing it
        // leaves icons without text.
        id = MapsR.id.amu_text

        // 12dp on each side sets the badge size around the text; SquareTextView keeps width and
        // height equal so the oval is a circle.
        val paddingValue = context.dpToPx(12).toInt()
        val paddingLeft = paddingValue
        val paddingTop = paddingValue
        val paddingRight = paddingValue
        val paddingBottom = paddingValue
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    class Builder(
        private val context: Context,
        private val map: GoogleMap,
        private val clusterManager: ClusterManager<MapLocation>,
    ) {
        /**
         * Defaults are read from the theme and resources when the Builder is created, not at
         * build().
         */
        private var clusterColor = context.getColorFromAttr(uk.co.zennevan.ziffit.R.attr.clusterColor)
        private var clusterColorOutline = ContextCompat.getColor(context, R.color.white_50)

        /**
         * Tinted with the default clusterColor at creation, so a later setClusterColor does not
         * recolour this default bitmap; it is drawn 48dp square.
         */
        private var bitmap =
            (ContextCompat.getDrawable(context, uk.co.zennevan.ziffit.R.drawable.ic_place_black_24dp) as VectorDrawable)
                .apply { setTint(clusterColor) }
                .getBitmap(context.dpToPx(MARKER_SIZE_DP).toInt(), context.dpToPx(MARKER_SIZE_DP).toInt())

        @StyleRes
        private var clusterTextAppearance = MapsR.style.amu_ClusterIcon_TextAppearance

        fun setBitmap(bitmap: Bitmap): Builder {
            apply {
                this.bitmap = bitmap
            }

            return this
        }

        fun setClusterColor(@ColorInt clusterColor: Int): Builder {
            apply {
                this.clusterColor = clusterColor
            }

            return this
        }

        fun setClusterColorOutline(@ColorInt clusterColorOutline: Int): Builder {
            apply {
                this.clusterColorOutline = clusterColorOutline
            }

            return this
        }

        fun setClusterTextAppearance(@StyleRes clusterTextAppearance: Int): Builder {
            apply {
                this.clusterTextAppearance = clusterTextAppearance
            }
            return this
        }

        /**
         * Passes the current field values, so setters must be called before this.
         */
        fun build() = ClusterRenderer(
            context,
            map,
            clusterManager,
            clusterColor,
            clusterColorOutline,
            bitmap,
            clusterTextAppearance,
        )
    }

    companion object {
        /**
         * Public so callers can size their own marker bitmaps to match the default.
         */
        const val MARKER_SIZE_DP = 48
        private const val SELECTED_ALPHA = 1f
        private const val UNSELECTED_ALPHA = 0.5f
    }
}
