/*
 * Gives a readable resource name for an id, or the bare number when the name is unknown.
 */
package uk.co.zennevan.ziffit.extension

import android.content.res.Resources
import androidx.navigation.NavController

fun NavController.getDisplayName(id: Int): String = try {
    context.resources.getResourceName(id)
} catch (e: Resources.NotFoundException) {
    id.toString()
}
