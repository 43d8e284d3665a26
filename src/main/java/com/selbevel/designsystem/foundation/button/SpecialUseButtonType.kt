/*
 * Ties each special-use palette color to button colors, pairing it with the theme's
 * colorOnSurface.
 */
package com.selbevel.designsystem.foundation.button

import androidx.compose.ui.graphics.Color
import com.selbevel.designsystem.foundation.AppColors
import com.selbevel.designsystem.foundation.blurple
import com.selbevel.designsystem.foundation.greenWob
import com.selbevel.designsystem.foundation.lilac
import com.selbevel.designsystem.foundation.pink
import com.selbevel.designsystem.foundation.rust
import com.selbevel.designsystem.foundation.yellow

enum class SpecialUseButtonType(val color: Color) {
    WOB_GREEN(greenWob),
    PINK(pink),
    YELLOW(yellow),
    RUST(rust),
    BLURPLE(blurple),
    LILAC(lilac)
    ;

    /**
     * Normal gives accent content on a colorOnSurface container, and inverted swaps them, so PINK
     * inverted is colorOnSurface text on pink. Fields not passed keep AppButtonColors' defaults.
     */
    fun buttonColors(isInverted: Boolean): AppButtonColors =
        AppButtonColors(
            contentColor = if(isInverted) AppColors.colors.colorOnSurface else color,
            containerColor = if(isInverted) color else AppColors.colors.colorOnSurface
            )
}
