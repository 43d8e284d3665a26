/*
 * Holds the button and text-link styles as data-class defaults on the primary font, so copy can
 * override single entries.
 */
package com.selbevel.designsystem.foundation.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every line height here is 1.6 times the font size: 13 gives 20.8 and 16 gives 25.6. buttonText
 * differs from textLink13 only in its bold weight.
 */
data class Links(
    val buttonText: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        lineHeight = 20.8.sp
    ),
    val textLink13: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 20.8.sp
    ),
    val textLink16: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 25.6.sp
    ),
)
