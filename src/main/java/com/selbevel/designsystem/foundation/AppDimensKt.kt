/*
 * Provides AppDimens through a static composition local, defaulting to AppDimens().
 */
package com.selbevel.designsystem.foundation

import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalAppDimens = staticCompositionLocalOf { AppDimens() }
