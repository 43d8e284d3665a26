package uk.co.zennevan.ziffit.extension

import J2.p_2
import android.content.res.Resources

/**
 * Falls back to the plain numeric id when no resource name exists.
 */
fun p_2.getDisplayName(id: Int): String = try {
    E().resources.getResourceName(id)
} catch (e: Resources.NotFoundException) {
    id.toString()
}
