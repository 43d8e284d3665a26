/*
 * Ripple settings that share one alpha set and differ only in color: the theme's on-surface color,
 * a button style's content color, or the theme's secondary color for links.
 */
package com.selbevel.designsystem.foundation

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import com.selbevel.designsystem.foundation.button.ButtonStyle

val defaultRippleAlpha = RippleAlpha(
    draggedAlpha = 0.08f,
    focusedAlpha = 0.12f,
    hoveredAlpha = 0.04f,
    pressedAlpha = 0.12f,
)

@Composable
fun appRippleTheme(): RippleConfiguration = RippleConfiguration(
    color = AppTheme.colors.colorOnSurface,
    rippleAlpha = defaultRippleAlpha,
)

/**
 * Takes its color from the given button style rather than AppTheme, so it needs no composable
 * context.
 */
internal fun buttonPressedRippleTheme(buttonStyle: ButtonStyle): RippleConfiguration =
    RippleConfiguration(
        color = buttonStyle.styleColors().contentColor,
        rippleAlpha = defaultRippleAlpha,
    )

@Composable
internal fun linkPressedRippleTheme(): RippleConfiguration = RippleConfiguration(
    color = AppTheme.colors.colorSecondary,
    rippleAlpha = defaultRippleAlpha,
)
