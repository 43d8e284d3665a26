/*
 * Provides Context helpers that convert dp to pixels, suspend until the camera provider is ready,
 * read a theme colour with an alpha applied, and check runtime permissions. The permission helper
 * runs exactly one of its three callbacks: the granted one first if the permission is held,
 * otherwise the rationale or request one.
 */
package uk.co.zennevan.ziffit.extension

import android.content.Context
import android.content.pm.PackageManager
import android.util.TypedValue
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.belnovio.common.util.requireActivity
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.util.Constants

/**
 * Converts dp value to px
 */
fun Context.dpToPx(dp: Int) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

/**
 * Suspends until the provider future completes; the listener runs on the main executor, so the
 * coroutine resumes there, with the provider or with the failure that get() throws.
 */
suspend fun Context.getCameraProvider(): ProcessCameraProvider = suspendCoroutine { continuation ->
    ProcessCameraProvider.getInstance(this).also { future ->
        future.addListener(
            { continuation.resumeWith(runCatching { future.get() }) },
            ContextCompat.getMainExecutor(this)
        )
    }
}

/**
 * Looks up a colour attribute in this context's theme and replaces its alpha with the given
 * fraction.
 */
fun Context.getColorFromAttr(attr: Int, alpha: Float = 1f): Int {
    val value = TypedValue()
    // resolveRefs is true, so a reference to another resource is followed before data is read as
    // the colour.
    this.theme.resolveAttribute(attr, value, true)
    val color = value.data
    // The fraction is scaled by the last value of Constants.HEX_RANGE and rounded; with the
    // default 1f the alpha becomes that value itself.
    return ColorUtils.setAlphaComponent(
        color,
        (alpha * Constants.HEX_RANGE.last).roundToInt()
    )
}

fun Context.handlePermission(
    permission: String,
    onRequestPermission: () -> Unit,
    onPermissionGranted: () -> Unit,
    shouldShowPermissionRationale: () -> Unit
) {
    // When the permission is granted, onPermissionGranted runs and neither other callback is
    // reached.
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
        onPermissionGranted() else {
        // The rationale check takes an Activity, so this context must be one that requireActivity
        // can resolve.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                permission
            )
        ) {
            shouldShowPermissionRationale()
        } else {
            // No rationale is due, so the caller is asked to request the permission.
            onRequestPermission()
        }
    }
}

/**
 * Performs the same grant check as handlePermission, without any callbacks.
 */
fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
