/*
 * Shows error snackbars, guards navigation, hides the keyboard and records screen views for
 * fragments. Each snackbar overload converts its input (exception, string resource or text) and
 * passes it on until the rootView-and-text version builds the snackbar. That version anchors the
 * snackbar to the activity's bottom navigation when present and adds a retry action only when a
 * callback is given. Navigation proceeds only when the current destination defines the requested
 * action.
 */
package uk.co.zennevan.ziffit.extension

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.util.error.LogCenter

/**
 * The exception is resolved through LogCenter and its first message, read with this fragment's
 * context, is shown. This overload defaults to a long duration; the other overloads default to
 * indefinite.
 */
fun Fragment.displayErrorSnackbar(
    exception: Exception,
    length: Int = Snackbar.LENGTH_LONG,
    onErrorAction: (() -> Unit)? = null
): Snackbar? {
    val throwable = LogCenter.resolveError(exception)
    return displayErrorSnackbar(
        throwable.firstMessage(requireContext()),
        length,
        onErrorAction
    )
}

fun Fragment.displayErrorSnackbar(
    @StringRes resId: Int,
    length: Int = Snackbar.LENGTH_INDEFINITE,
    onErrorAction: (() -> Unit)? = null
) = displayErrorSnackbar(
    getString(resId),
    length,
    onErrorAction
)

/**
 * Evaluates to null and shows nothing when the fragment has no view.
 */
fun Fragment.displayErrorSnackbar(
    localizedMessage: String,
    length: Int = Snackbar.LENGTH_INDEFINITE,
    onErrorAction: (() -> Unit)? = null
) = view?.let { view ->
    displayErrorSnackbar(
        view,
        localizedMessage,
        length,
        onErrorAction
    )
}

fun Fragment.displayErrorSnackbar(
    rootView: View,
    @StringRes resId: Int,
    length: Int = Snackbar.LENGTH_INDEFINITE,
    onErrorAction: (() -> Unit)? = null
) = displayErrorSnackbar(
    rootView,
    getString(resId),
    length,
    onErrorAction
)

fun Fragment.displayErrorSnackbar(
    rootView: View,
    localizedMessage: String,
    length: Int = Snackbar.LENGTH_INDEFINITE,
    onErrorAction: (() -> Unit)? = null
): Snackbar {

    // This only logs a warning; the snackbar is still made on the given view.
    if (rootView !is CoordinatorLayout) {
        Timber.w("displayErrorSnackbar not on CoordinatorLayout! Could lead to unexpected UI")
    }
    val snackbar = Snackbar.make(
        rootView,
        localizedMessage,
        length
    )
    // Anchoring keeps the snackbar above the bottom navigation instead of covering it; with no
    // such view it keeps its default position.
    activity?.findViewById<View>(R.id.bottom_nav)?.let {
        snackbar.anchorView = it
    }
    // The retry action and its error-coloured text appear only when a callback is supplied.
    if (onErrorAction != null) {
        snackbar.setAction(R.string.action_retry) { onErrorAction.invoke() }
        snackbar.setActionTextColor(requireContext().getColorFromAttr(MaterialR.attr.colorError))
    }
    snackbar.show()
    return snackbar
}

internal fun Fragment.dismissKeyboard() {
    val inputMethodManager =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The window token comes from the focused view inside this fragment's view.
    inputMethodManager.hideSoftInputFromWindow(view?.findFocus()?.windowToken, 0)
}

/**
 * Logs a warning and does nothing when there is no current destination or the action is not
 * defined there. This avoids the exception the navigation controller throws for an unknown action,
 * for example on a repeated tap after the destination has already changed.
 */
fun Fragment.navigate(directions: NavDirections, options: NavOptions? = null) {
    val navController = findNavController()
    val currentDestination = navController.currentDestination
    if (currentDestination == null) {
        Timber.tag("SafeNavigation").w("Current destination is null.")
        return
    }
    // Only navigate when the action exists on the current destination and does not point at it
    if (currentDestination.id != directions.actionId) {
        if (currentDestination.getAction(directions.actionId) != null) {
            navController.navigate(directions, options)
        } else {
            val actionName = navController.getDisplayName(directions.actionId)
            val destinationName = navController.getDisplayName(currentDestination.id)
            Timber.tag("SafeNavigation")
                .w("Action ($actionName) not found in current destination ($destinationName).")
        }
    } else {
        val actionName = navController.getDisplayName(directions.actionId)
        val destinationName = navController.getDisplayName(currentDestination.id)
        Timber.tag("SafeNavigation")
            .w("Can not perform navigation if the direction ($actionName) is the current destination ($destinationName).")
    }
}

/**
 * Throws when the fragment is not attached to an activity, as requireActivity does.
 */
fun Fragment.navigateUp() = requireActivity().navigateUp()

/**
 * Records that this screen was viewed, under [screenName].
 */
fun Fragment.trackScreen(screenName: String) = TrackingManager.getInstance().trackScreen(screenName)
