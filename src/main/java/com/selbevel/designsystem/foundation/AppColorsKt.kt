package com.selbevel.designsystem.foundation

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

internal val GreenDark = Color(0xFF005748)
internal val GreenMid = Color(0xFF30844A)
internal val GreenLight = Color(0xFFECF9ED)
internal val GreenExtraLight = Color(0xFFF8FFF8)
internal val whiteNatural = Color(0xFFF8F6F4)
internal val GreyDark = Color(0xFF1D1D1D)
internal val White = Color(0xFFFFFFFF)
internal val Grey1 = Color(0xFF5E5E5E)
internal val grey2 = Color(0xFFD9D9D9)
internal val Grey3 = Color(0xFFF0F0F0)
internal val GreyLight = Color(0xFFF8F8F8)
internal val pink = Color(0xFFE5657C)
internal val yellow = Color(0xFFFFD731)
internal val rust = Color(0xFFE9634E)
internal val blurple = Color(0xFF6883FF)
internal val lilac = Color(0xFF9581CB)
internal val greenWob = Color(0xFF46A270)
internal val Red = Color(0xFFBD0000)
internal val InPostYellow = Color(0xFFFECA19)
internal val InPostGrey = Color(0xFF343534)
/**
 * Alpha 0x80 is 128/255, so this is InPostGrey at about 50% opacity.
 */
internal val InPostGrey50 = Color(0x80343534)
/**
 * Alpha 0xB0 is 176/255, so this is black at about 69% opacity.
 */
internal val ErrorCameraOverlay = Color(0xB0000000)
internal val White50 = Color(0x80FFFFFF)
/**
 * Reads AppColors.colors only when no value is provided. Because the local is static, providing a
 * new value recomposes the whole subtree.
 */
internal val LocalAppColors = staticCompositionLocalOf { AppColors.colors }

/**
 * Builds a color scheme in which every slot uses the same color.
 */
fun debugColors(value: Color = Color.Unspecified): ColorScheme = with(value) {
    // Fills all 36 positional slots with one color. The default Unspecified leaves each slot
    // unset.
    ColorScheme(
        this, this, this, this, this, this, this, this, this,
        this, this, this, this, this, this, this, this, this,
        this, this, this, this, this, this, this, this, this,
        this, this, this, this, this, this, this, this, this
    )
}
