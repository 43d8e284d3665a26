@file:JvmName("AppFontsKt")

package com.selbevel.designsystem.foundation.typography

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.selbevel.designsystem.R

//Contains FontFamilies for primary font (Filson Pro) and secondary font (Roca Two) for use for Font() parameters in text composables
val filsonPro = FontFamily(
    Font(R.font.filson_pro_thin, FontWeight.Thin),
    Font(R.font.filson_pro_thin_italic, FontWeight.Thin, FontStyle.Italic),
    Font(R.font.filson_pro_light, FontWeight.Light),
    Font(R.font.filson_pro_light_italic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.filson_pro_book, FontWeight.Normal),
    Font(R.font.filson_pro_book_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.filson_pro_regular, FontWeight.Normal),
    Font(R.font.filson_pro_regular_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.filson_pro_medium, FontWeight.Medium),
    Font(R.font.filson_pro_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.filson_pro_bold, FontWeight.Bold),
    Font(R.font.filson_pro_bold_italic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.filson_pro_heavy, FontWeight.ExtraBold),
    Font(R.font.filson_pro_heavy_italic, FontWeight.ExtraBold, FontStyle.Italic),
    Font(R.font.filson_pro_black, FontWeight.Black),
    Font(R.font.filson_pro_black_italic, FontWeight.Black, FontStyle.Italic)
)

/**
 * Only a bold face is registered, so requests for other weights or italic fall back to it,
 * possibly synthesized.
 */
val rocaTwo = FontFamily(
    Font(R.font.roca_two_bold, FontWeight.Bold)
)

/**
 * Reads with no CompositionLocalProvider in scope get AppFonts.fonts. Being compositionLocalOf,
 * readers recompose when a provided value changes.
 */
val LocalAppFont = compositionLocalOf { AppFonts.fonts }
