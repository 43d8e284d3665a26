/*
 * Composition local for AppShapes, falling back to a default AppShapes() when none is provided.
 */
package com.selbevel.designsystem.foundation

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppShapes = staticCompositionLocalOf { AppShapes() }
