package com.selbevel.designsystem.foundation

import androidx.compose.ui.graphics.Color

/**
 * Every slot has a default, so AppColors() yields the full base palette.
 */
data class AppColors(
    val colorPrimary: Color = GreenDark,
    val colorOnPrimary: Color = White,
    val colorSecondary: Color = GreenMid,
    val colorOnSecondary: Color = White,
    val colorBackground: Color = WhiteNatural,
    val colorOnBackground: Color = GreyDark,
    val colorSurface: Color = White,
    val colorOnSurface: Color = GreyDark,
    val colorError: Color = Red,
    val colorOnError: Color = White,

    val colorOnSurfaceUnfocused: Color = Grey2,
    val colorOnSurfaceLabel: Color = Grey1,
    val colorOnSurfaceDisabled: Color = Grey2,
    val colorOnSurfaceFocused: Color = Blurple,
) {
    companion object {
        /**
         * Shared and mutable. LocalAppColors falls back to whatever this holds when no value is
         * provided.
         */
        var Colors: AppColors = AppColors()
    }
}
