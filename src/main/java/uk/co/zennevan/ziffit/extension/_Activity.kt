package uk.co.zennevan.ziffit.extension

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_USER
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.util.view.isCompactScreen

/**
 * Lock to portrait for compact screens and let the user choose the orientation on larger screens.
 * Also allow the orientation to be reset after lock if window configuration changes.
 *
 * @param container A View that will notify this Activity if its Configuration changes at any time during the
 * lifecycle of this Activity.
 */
fun Activity.lockOrientation(container: ViewGroup) {

    // Compact screens are locked to portrait; larger screens follow the user's orientation
    // setting.
    requestedOrientation = if (this.isCompactScreen()) {
        SCREEN_ORIENTATION_PORTRAIT
    } else {
        SCREEN_ORIENTATION_FULL_USER
    }

    // The View itself does nothing apart from re-applying the orientation on a configuration change.
    val view = object : View(this) {
        override fun onConfigurationChanged(newConfig: Configuration) {
            super.onConfigurationChanged(newConfig)
            requestedOrientation = if (this@lockOrientation.isCompactScreen()) {
                SCREEN_ORIENTATION_PORTRAIT
            } else {
                SCREEN_ORIENTATION_FULL_USER
            }
        }
    }
    // Each call adds one more such view to the container.
    container.addView(view)
}

fun Activity.navigateUp() {
    // The activity's layout must contain fragment_nav_host, or findNavController throws.
    val navController = Navigation.findNavController(this, R.id.fragment_nav_host)
    val navigateUp = navController.navigateUp()
    // navigateUp returns false when there is nothing to go back to, so the activity is closed
    // instead.
    if (!navigateUp) {
        finish()
    }
}
