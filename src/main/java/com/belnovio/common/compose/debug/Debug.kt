/*
 * Logs a running count of its caller's compositions, with an optional tag suffix.
 */
package com.belnovio.common.compose.debug

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import timber.log.Timber

// Logs how many times the calling composable has been recomposed.
@Composable
fun LogCompositions(tag: String? = null) {
    val tagString = remember(tag) {
        when {
            tag.isNullOrEmpty() -> ""
            else -> " - $tag"
        }
    }
    val ref = remember { Ref(0) }
    SideEffect { ref.value = ref.value + 1 }
    // This logs before the SideEffect has incremented the count, so the first composition logs 0
    // and the third logs 2.
    Timber.d("Compositions: ${ref.value}$tagString")
}
