/*
 * Measures the current window in pixels, converts it to dp using the display density, and sorts
 * width and height into size classes through calculateFromSize. calculateFromSize hands each
 * dimension to fromWidth or fromHeight. isCompactScreen counts a window as compact when either
 * dimension is Compact.
 */
package uk.co.zennevan.ziffit.util.view

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means only another WindowSizeClass with the same width and
        // height class counts as equal.
        if (other == null || this::class.java != other::class.java) return false
        if (widthSizeClass != (other as WindowSizeClass).widthSizeClass) return false
        if (heightSizeClass != other.heightSizeClass) return false
        return true
    }

    /**
     * Multiplying by 31 mixes both classes in, so pairs that are equal always hash the same.
     */
    override fun hashCode() = widthSizeClass.hashCode() * 31 + heightSizeClass.hashCode()

    override fun toString() = "WindowSizeClass($widthSizeClass, $heightSizeClass)"

    companion object {
        fun calculateFromSize(width: Float, height: Float): WindowSizeClass =
            WindowSizeClass(
                widthSizeClass = WindowWidthSizeClass.fromWidth(width),
                heightSizeClass = WindowHeightSizeClass.fromHeight(height)
            )
    }
}

fun Context.getWindowSizeClass(): WindowSizeClass {
        val wm = getSystemService(WindowManager::class.java)
        // On API 30 and later the size is the current window's bounds. Older versions read the
        // default display's metrics instead.
        val (widthPixels, heightPixels) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = wm.currentWindowMetrics
            metrics.bounds.width() to metrics.bounds.height()
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels to metrics.heightPixels
        }

        // Density comes from the window metrics only on API 34 and later, and from the display
        // metrics otherwise.
        val density = if (Build.VERSION.SDK_INT >= 34) {
            wm.currentWindowMetrics.density
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(metrics)
            metrics.density
        }
        // For example, 1080 by 2400 px at a density of 2.625 gives about 411 by 914 dp, so the
        // height is Expanded because 914 is at least 900.
        val widthDp = widthPixels / density
        val heightDp = heightPixels / density
        return WindowSizeClass.calculateFromSize(widthDp, heightDp)
    }

fun Context.isCompactScreen(): Boolean {
        // Each call measures the window again, and the result is true if either the width or the
        // height is Compact.
        return getWindowSizeClass().widthSizeClass == WindowWidthSizeClass.Compact ||
                getWindowSizeClass().heightSizeClass == WindowHeightSizeClass.Compact
    }
