/*
 * Defines the label text styles as default values of a data class, and every style uses
 * AppFonts.fonts.primaryFont. Because it is a data class, a caller can use copy to replace one
 * style and keep the defaults for the others. Styles at the same font size share a line height and
 * differ only in weight.
 */
package com.selbevel.designsystem.foundation.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Line heights follow fixed ratios to font size. 19 × 1.6 = 30.4, 16 × 1.4 = 22.4 and 13 × 1.2 =
 * 15.6. The two caps styles use 1.6: 11 × 1.6 = 17.6 and 16 × 1.6 = 25.6. Those two also add
 * 0.05.sp of letter spacing.
 */
data class Labels(
    val bold19: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 19.sp,
        lineHeight = 30.4.sp
    ),

    val bold16: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 22.4.sp
    ),

    val book16: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 22.4.sp
    ),

    val bold13: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        lineHeight = 15.6.sp
    ),

    val regular13: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 15.6.sp
    ),

    val capsTiny: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        lineHeight = 17.6.sp,
        letterSpacing = 0.05.sp,
    ),

    val capsLarge: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 25.6.sp,
        letterSpacing = 0.05.sp
    ),
)
