/*
 * Finds the ComponentActivity behind a Context by unwrapping ContextWrapper layers.
 */
package com.belnovio.common.util

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

/**
 * Follows baseContext until an activity is reached; a context that is neither an activity nor a
 * wrapper gives null.
 */
tailrec fun Context.getActivity(): ComponentActivity? =
    when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }

/**
 * Throws IllegalArgumentException when no activity is reachable.
 */
fun Context.requireActivity(): ComponentActivity =
    requireNotNull(getActivity())
