/*
 * Keeps a Toolbar's title and navigation icon in step with Navigation component destination
 * changes. onDestinationChanged resolves the destination, skipping nested graphs to the top-most
 * real back stack entry. configureToolbar then sets the label and either clears the icon on
 * top-level destinations or shows a back or close icon. The toolbar is held only weakly; once it
 * has been collected, the listener removes itself from the controller.
 */
package uk.co.zennevan.ziffit.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.ui.AppBarConfiguration
import androidx.transition.TransitionManager
import java.lang.ref.WeakReference
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.extension.getColorFromAttr

class ToolbarOnDestinationChangedListener(
    toolbar: Toolbar,
    private val configuration: AppBarConfiguration,
    private val overrideHideNavIcon: Boolean = false,
    private val overrideNavIconAsClose: Boolean = false
) : NavController.OnDestinationChangedListener {

    /**
     * Filled on first use and never reset, so the back or close choice made at construction holds
     * for the listener's life.
     */
    private var cachedNavIcon: Drawable? = null

    private val context: Context = toolbar.context
    private val toolbarWeakReference: WeakReference<Toolbar> = WeakReference(toolbar)

    private fun configureToolbar(destination: NavDestination, arguments: Bundle?) {
        // fillInLabel fills placeholders in the label from the arguments; a null label leaves the
        // current title unchanged.
        destination.fillInLabel(context, arguments)
            ?.let { title -> setTitle(title) }

        // Top-level destinations, or the hide override, get no icon and no content description.
        if (configuration.isTopLevelDestination(destination) || overrideHideNavIcon) {
            setNavigationIcon(null, 0)
        } else {
            val drawable = cachedNavIcon ?: run {
                val d = if (overrideNavIconAsClose) {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_close_black_24dp
                    )!!
                } else {
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_arrow_back_ios_black_24dp
                    )!!
                }
                // Tinted with the theme's colorControlNormal so the icon matches other toolbar
                // controls.
                d.setTint(context.getColorFromAttr(androidx.appcompat.R.attr.colorControlNormal))
                cachedNavIcon = d
                d
            }
            setNavigationIcon(drawable, androidx.navigation.ui.R.string.nav_app_bar_navigate_up_description)
        }
    }

    private fun setNavigationIcon(drawable: Drawable?, navigationContentDescription: Int) {
        toolbarWeakReference.get()?.let { toolbar ->
            val showAnimation = drawable == null && toolbar.navigationIcon != null
            toolbar.navigationIcon = drawable
            toolbar.setNavigationContentDescription(navigationContentDescription)
            if (showAnimation) {
                TransitionManager.beginDelayedTransition(toolbar)
            }
        }
    }

    private fun setTitle(title: CharSequence) {
        toolbarWeakReference.get()?.apply {
            this.title = title
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val toolbar = toolbarWeakReference.get()
        // The toolbar is gone, so the listener unregisters itself rather than keep receiving
        // callbacks.
        if (toolbar == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }

        // For a graph destination, the last entry in the back stack that is not a graph supplies
        // the label and icon state.
        if (destination is NavGraph) {
            // Use the top-most back stack entry that is not a graph
            val stack = controller.currentBackStack.value
            val entry = stack.lastOrNull { it.destination !is NavGraph }

            entry?.let { configureToolbar(it.destination, it.arguments) }
            return
        }

        configureToolbar(destination, arguments)
    }
}
