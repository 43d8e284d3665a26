/*
 * Groups the app's color roles into one immutable value whose defaults come from the internal
 * palette, with a mutable shared instance used as the fallback.
 */
package com.selbevel.designsystem.foundation

import androidx.compose.ui.graphics.Color

data class AppColors(
    val colorPrimary: Color = GreenDark,
    val colorOnPrimary: Color = White,
    val colorSecondary: Color = GreenMid,
    val colorOnSecondary: Color = White,
    val colorBackground: Color = whiteNatural,
    val colorOnBackground: Color = GreyDark,
    val colorSurface: Color = White,
    val colorOnSurface: Color = GreyDark,
    val colorError: Color = Red,
    val colorOnError: Color = White,

    val colorOnSurfaceUnfocused: Color = grey2,
    val colorOnSurfaceLabel: Color = Grey1,
    val colorOnSurfaceDisabled: Color = grey2,
    val colorOnSurfaceFocused: Color = blurple,
) {
    companion object {
        /**
         * LocalAppColors falls back to this instance when no value is provided.
         */
        var colors: AppColors = AppColors()
    }
}
