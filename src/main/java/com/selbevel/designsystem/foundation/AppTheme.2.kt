package com.selbevel.designsystem.foundation

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.selbevel.designsystem.foundation.typography.AppFonts
import com.selbevel.designsystem.foundation.typography.AppTypography
import com.selbevel.designsystem.foundation.typography.localAppFont
import com.selbevel.designsystem.foundation.typography.localAppTypography

/**
 * Defaults read the current theme values, so a nested AppTheme inherits whatever it does not
 * override.
 */
@Composable
fun AppTheme(
    colors: AppColors = AppTheme.colors,
    dimens: AppDimens = AppTheme.dimens,
    typography: AppTypography = AppTheme.typography,
    fonts: AppFonts = AppTheme.fonts,
    shapes: AppShapes = AppTheme.shapes,
    content: @Composable () -> Unit,
) {
    // The inner provider must stay nested inside this one so AppTheme.typography below resolves to
    // the typography just provided.
    CompositionLocalProvider(
        localAppColors provides colors,
        localAppDimens provides dimens,
        localAppFont provides fonts,
        localAppTypography provides typography,
        localAppShapes provides shapes,
    ) {
        // Material components take their scheme from debugColors(), not from the colors parameter.
        MaterialTheme(
            colorScheme = debugColors(),
        ) {
            // Provided inside MaterialTheme so these values override what it sets for content.
            CompositionLocalProvider(
                LocalTextStyle provides AppTheme.typography.mobile.body13,
                a_2.a() provides appRippleTheme(),
                LocalTextSelectionColors provides appTextSelectionColors(),
            ) {
                content.invoke()
            }
        }
    }
}
