package uk.co.zennevan.ziffit.extension

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.transition.TransitionManager
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.MainActivity

/**
 * Responsible for configuring the standard toolbar based on the destination and call arguments
 */
private fun Toolbar.configureToolbar(
    entry: NavBackStackEntry?,
    configuration: AppBarConfiguration = MainActivity.standardAppBarConfiguration,
    hideNavigationIcon: Boolean = false,
    useCloseIcon: Boolean = false,
) {
    // A null entry passes a null destination. The title is then left as is, and the up icon is
    // shown unless hideNavigationIcon is set.
    configureToolbar(
        entry?.destination,
        entry?.arguments,
        configuration,
        hideNavigationIcon,
        useCloseIcon
    )
}

/**
 * Responsible for configuring the standard toolbar based on the destination and call arguments
 */
private fun Toolbar.configureToolbar(
    destination: NavDestination?,
    arguments: Bundle?,
    configuration: AppBarConfiguration = MainActivity.standardAppBarConfiguration,
    hideNavigationIcon: Boolean = false,
    useCloseIcon: Boolean = false,
) {
    // fillInLabel fills the label's argument placeholders from arguments. A null label keeps the
    // current title.
    destination?.fillInLabel(context, arguments)?.let { title = it }
    if (destination?.let { configuration.isTopLevelDestination(it) } == true || hideNavigationIcon) {
        // A content description of 0 clears it, so a hidden icon leaves no stale accessibility
        // text.
        setNavigationIcon(null, 0)
    } else {
        val drawable = AppCompatResources.getDrawable(
            context, if (useCloseIcon) {
                R.drawable.ic_close_black_24dp
            } else {
                R.drawable.ic_arrow_back_ios_black_24dp
            }
        )!!
        // The tint comes from the theme attribute, so the icon follows the current theme.
        drawable.setTint(
            context.getColorFromAttr(
                com.selbevel.designsystem.R.attr.colorOnSurfaceHero
            )
        )
        setNavigationIcon(drawable, androidx.navigation.ui.R.string.nav_app_bar_navigate_up_description)
    }
}

/**
 * Sets the navigation icon before updating the navigation content description.
 *
 * If a null [Drawable] is being set *and* the existing navigation icon is not null (and thus
 * being hidden), the toolbarView is queued to animate it's layout update.
 */
fun Toolbar.setNavigationIcon(icon: Drawable?, @StringRes contentDescription: Int) {
    // This is computed before the assignment below replaces navigationIcon. Only hiding a visible
    // icon animates; showing one applies at once.
    val animate = icon == null && navigationIcon != null
    navigationIcon = icon
    setNavigationContentDescription(contentDescription)
    if (animate) {
        TransitionManager.beginDelayedTransition(this)
    }
}

/**
 * Responsible for configuring the standard toolbar based on the [NavController] navigation calls
 */
fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = MainActivity.standardAppBarConfiguration,
    hideNavigationIcon: Boolean = false,
    useCloseIcon: Boolean = false,
    applyTopInsets: Boolean = false,
    resetNavIconColor: Boolean = false,
) {
    // A toolbar at the top of a window that draws under the status bar takes the top inset.
    if (applyTopInsets) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            view.updatePadding(top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            windowInsets
        }
    }
    // Up uses the same configuration that decides which destinations count as top-level.
    setNavigationOnClickListener {
        NavigationUI.navigateUp(navController, configuration)
    }
    // The toolbar is configured once from the current entry. No destination listener is added, so
    // call again after navigating.
    configureToolbar(
        navController.currentBackStackEntry,
        configuration,
        hideNavigationIcon,
        useCloseIcon
    )
    // The icon keeps its drawable's own colour instead of the theme tint.
    if (resetNavIconColor) {
        navigationIcon?.setTintList(null)
    }
}
