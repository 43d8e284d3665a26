/*
 * Holds the text styles for mobile layouts as Compose TextStyle defaults that callers can override
 * per field through the constructor or copy(). The three largest headers use
 * AppFonts.fonts.secondaryFont in bold, and header3 through body12 use primaryFont. The defaults
 * read AppFonts.fonts each time an instance is built.
 */
package com.selbevel.designsystem.foundation.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Headers set line height to 1.2 times the font size (36 sp gives 43.2 sp), and body styles use
 * 1.6 times (13 sp gives 20.8 sp). header4, header5 and header6 share 16 sp and differ only in
 * weight: Medium, SemiBold and Normal.
 */
data class Mobile(
    val header1Big: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.secondaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 36.sp,
        lineHeight = 43.2.sp
    ),
    val header1: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.secondaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 33.6.sp
    ),
    val header2: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.secondaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 23.sp,
        lineHeight = 27.6.sp
    ),
    val header3: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Medium,
        fontSize = 19.sp,
        lineHeight = 22.8.sp
    ),
    val header4: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = 19.2.sp
    ),
    val header5: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 19.2.sp
    ),
    val header6: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 19.2.sp
    ),
    val body16: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 25.6.sp
    ),
    val body13: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        lineHeight = 20.8.sp
    ),
    val body12: TextStyle = TextStyle(
        fontFamily = AppFonts.fonts.primaryFont,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 19.2.sp
    )
)
