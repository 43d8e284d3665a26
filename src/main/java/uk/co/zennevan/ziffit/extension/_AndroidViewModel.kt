/*
 * Lets an AndroidViewModel resolve string resources through its Application context, with or
 * without format arguments spread into getString.
 */
package uk.co.zennevan.ziffit.extension

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

fun AndroidViewModel.getString(@StringRes id: Int): String {
    return getApplication<Application>().getString(id)
}

fun AndroidViewModel.getString(@StringRes id: Int, vararg formatArgs: Any): String {
    return getApplication<Application>().getString(id, *formatArgs)
}
