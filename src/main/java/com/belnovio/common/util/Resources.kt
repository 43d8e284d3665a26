/*
 * Gives composables the current Resources.
 */
package com.belnovio.common.util

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@Composable
fun resources(): Resources {
    // Reading the configuration makes the caller recompose on configuration changes, such as a
    // locale change.
    LocalConfiguration.current
    return LocalContext.current.resources
}
