/*
 * Draws a camera viewfinder: a translucent dark mask over the view with a rounded hole for the
 * scan box, and white corner brackets around that box. onDraw sizes and centres the box on each
 * draw. It then calls drawOverlay for the mask and drawScanArea for the brackets; both share one
 * Paint and set its colour and style before use. While scanning is not paused, each draw schedules
 * another redraw after ANIMATION_DELAY, so the view keeps repainting. Pausing stops both the
 * drawing and that loop.
 */
package uk.co.zennevan.ziffit.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.selbevel.designsystem.R
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.util.Constants

class ViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val frameColor: Int = ContextCompat.getColor(context, R.color.white)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * onDraw reuses this rectangle through set on every draw.
     */
    private val box = RectF(0f, 0f, 0f, 0f)
    /**
     * The setter calls invalidate so the next onDraw sees the new value. Setting it back to false
     * restarts the redraw loop, because a paused onDraw schedules nothing.
     */
    var isScanningPaused: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The full-canvas rectangle XOR the rounded frame leaves only the area around the box, as long
     * as the frame lies inside the canvas.
     */
    private fun drawOverlay(canvas: Canvas, frame: RectF) {
        paint.color = getMaskColor()
        paint.style = Paint.Style.FILL

        // For an 840 px wide box, 840 × 0.02 = 16.8, rounded to a 17 px corner radius.
        val cornerRadius = (frame.width() * VIEWFINDER_CORNER_PROPORTION).roundToInt().toFloat()

        val frameRect = Path().apply {
            addRoundRect(frame, cornerRadius, cornerRadius, Path.Direction.CW)
        }

        val mask = Path().apply {
            addRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), Path.Direction.CW)
            op(frameRect, Path.Op.XOR)
        }

        canvas.drawPath(mask, paint)
    }

    private fun drawScanArea(canvas: Canvas, frame: RectF) {
        paint.color = frameColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = context.dpToPx(VIEWFINDER_STROKE_WIDTH_DP)

        // Strokes are centred on their path, so growing the frame by half a stroke puts the
        // stroke's inner edge on the frame edge and keeps it off the hole.
        val arcRect = RectF(
            frame.left - paint.strokeWidth / 2f,
            frame.top - paint.strokeWidth / 2f,
            frame.right + paint.strokeWidth / 2f,
            frame.bottom + paint.strokeWidth / 2f
        )

        val width = frame.width() * VIEWFINDER_CORNER_LENGTH_PROPORTION
        val radius = (frame.width() * VIEWFINDER_CORNER_PROPORTION).roundToInt()
        val halfStrokeWidth = paint.strokeWidth / 2
        // d is where each arc ends, measured from a corner of arcRect, so the lines start at the
        // arc tips; w adds the bracket length. With an 840 px box and a 4 px stroke: radius 17, d
        // = 19, w = 111.4, diameter 38.
        val d = radius + halfStrokeWidth
        val w = d + width
        val diameter = d * 2

        // Corner arcs, each with a straight line running along both of its sides
        val leftTopArcRect = RectF(
            arcRect.left,
            arcRect.top,
            arcRect.left + diameter,
            arcRect.top + diameter
        )
        val leftTopLineFromX = PointF(arcRect.left + d, arcRect.top)
        val leftTopLineToX = PointF(arcRect.left + w, arcRect.top)
        val leftTopLineFromY = PointF(arcRect.left, arcRect.top + d)
        val leftTopLineToY = PointF(arcRect.left, arcRect.top + w)

        val rightTopArcRect = RectF(
            arcRect.right - diameter,
            arcRect.top,
            arcRect.right,
            arcRect.top + diameter
        )
        val rightTopLineFromX = PointF(arcRect.right - w, arcRect.top)
        val rightTopLineToX = PointF(arcRect.right - d, arcRect.top)
        val rightTopLineFromY = PointF(arcRect.right, arcRect.top + d)
        val rightTopLineToY = PointF(arcRect.right, arcRect.top + w)

        val rightBottomArcRect = RectF(
            arcRect.right - diameter,
            arcRect.bottom - diameter,
            arcRect.right,
            arcRect.bottom
        )
        val rightBottomLineFromX = PointF(arcRect.right - w, arcRect.bottom)
        val rightBottomLineToX = PointF(arcRect.right - d, arcRect.bottom)
        val rightBottomLineFromY = PointF(arcRect.right, arcRect.bottom - w)
        val rightBottomLineToY = PointF(arcRect.right, arcRect.bottom - d)

        val leftBottomArcRect = RectF(
            arcRect.left,
            arcRect.bottom - diameter,
            arcRect.left + diameter,
            arcRect.bottom
        )
        val leftBottomLineFromX = PointF(arcRect.left + d, arcRect.bottom)
        val leftBottomLineToX = PointF(arcRect.left + w, arcRect.bottom)
        val leftBottomLineFromY = PointF(arcRect.left, arcRect.bottom - d)
        val leftBottomLineToY = PointF(arcRect.left, arcRect.bottom - w)

        // Order matters: the loop below gives start angles of 180°, 270°, 360° and 450°, each
        // sweeping 90° clockwise, which match top-left, top-right, bottom-right and bottom-left in
        // this order.
        val arcs = listOf(
            leftTopArcRect,
            rightTopArcRect,
            rightBottomArcRect,
            leftBottomArcRect
        )

        val lines = listOf(
            leftTopLineFromX to leftTopLineToX,
            leftTopLineFromY to leftTopLineToY,
            rightTopLineFromX to rightTopLineToX,
            rightTopLineFromY to rightTopLineToY,
            rightBottomLineFromX to rightBottomLineToX,
            rightBottomLineFromY to rightBottomLineToY,
            leftBottomLineFromX to leftBottomLineToX,
            leftBottomLineFromY to leftBottomLineToY
        )

        // Each corner's arc starts a quarter turn further round than the previous one
        arcs.forEachIndexed { index, cornerRect ->
            canvas.drawArc(cornerRect, index * RIGHT_ANGLE + STRAIGHT_ANGLE, RIGHT_ANGLE, false, paint)
        }

        // Each pair runs along one box edge, from d to w away from its corner.
        lines.forEach { line ->
            canvas.drawLine(line.first.x, line.first.y, line.second.x, line.second.y, paint)
        }
    }

    private fun getMaskColor(): Int {
        val baseColor = ContextCompat.getColor(context, R.color.black)
        // MASK_ALPHA is a fraction of the last value in Constants.HEX_RANGE, rounded to an integer
        // alpha.
        val alpha = (Constants.HEX_RANGE.last * MASK_ALPHA).roundToInt()
        return ColorUtils.setAlphaComponent(baseColor, alpha)
    }

    override fun onDraw(canvas: Canvas) {
        // Calculate the box size
        val boxProportionStyle = VIEWFINDER_BOX_PROPORTION
        val width: Float
        val height: Float

        // Keep the proportion of the box and make it fit the view by only basing it off one of the sides
        if (getWidth() < getHeight()) {
            // In a 1000 × 2000 view the box is 840 wide and 840 × 0.77 = 646.8 tall.
            width = getWidth() * boxProportionStyle
            height = width * VIEWFINDER_ASPECT_RATIO
        } else {
            // Equal sides also take this branch: in a 2000 × 1000 view the box is 840 tall and 840
            // / 0.77 ≈ 1090.9 wide.
            height = getHeight() * boxProportionStyle
            width = height / VIEWFINDER_ASPECT_RATIO
        }

        // Calculate the box position, taking into consideration the padding of the view too
        val left = paddingLeft + (getWidth() - paddingLeft - paddingRight - width) / 2
        // In the 1000 × 2000 example with no padding, left = 80 and top = (2000 − 646.8) / 2 =
        // 676.6.
        val top = paddingTop + (getHeight() - paddingTop - paddingBottom - height) / 2
        val right = left + width
        val bottom = top + height

        // Set box bounds
        box.set(left, top, right, bottom)

        // Returning here draws nothing, not even the mask. It also skips postInvalidateDelayed,
        // which halts the repaint loop until isScanningPaused changes.
        if (isScanningPaused) {
            return
        }

        // Draw the mask around the box and the box's corners
        drawOverlay(canvas, box)
        drawScanArea(canvas, box)

        // One stroke width in pixels on each side, so the invalidated region covers the brackets
        // drawn outside the frame.
        val inset = context.dpToPx(VIEWFINDER_STROKE_WIDTH_DP).roundToInt()

        // Every unpaused draw calls this, so the region repaints about every 80 ms.
        postInvalidateDelayed(
            ANIMATION_DELAY,
            left.toInt() - inset, top.toInt() - inset,
            right.toInt() + inset, bottom.toInt() + inset
        )
    }

    companion object {
        private const val STRAIGHT_ANGLE = 180f
        private const val RIGHT_ANGLE = 90f
        private const val VIEWFINDER_CORNER_PROPORTION = 0.02f
        private const val VIEWFINDER_CORNER_LENGTH_PROPORTION = 0.11f
        private const val VIEWFINDER_STROKE_WIDTH_DP = 2
        private const val VIEWFINDER_ASPECT_RATIO = 0.77f
        private const val MASK_ALPHA = 0.6
        /**
         * VIEWFINDER_BOX_PROPORTION scales a view side. The corner proportions scale the box
         * width. VIEWFINDER_ASPECT_RATIO is box height over width.
         */
        private const val VIEWFINDER_BOX_PROPORTION = 0.84f
        private const val ANIMATION_DELAY = 80L
    }
}
