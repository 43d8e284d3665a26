/*
 * Derives text selection colors from the theme's secondary color.
 */
package com.selbevel.designsystem.foundation

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable

/**
 * Alpha applied to the secondary color for the selection background; the handle uses that color
 * unchanged.
 */
const val CONTENT_COLOR_ALPHA = 0.3f

@Composable
fun appTextSelectionColors(): TextSelectionColors = TextSelectionColors(
    handleColor = AppTheme.colors.colorSecondary,
    backgroundColor = AppTheme.colors.colorSecondary.copy(alpha = CONTENT_COLOR_ALPHA)
)
