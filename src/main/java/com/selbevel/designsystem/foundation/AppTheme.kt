/*
 * Exposes design-system tokens through the AppTheme object and installs them with the AppTheme
 * composable. The composable provides colors, dimens, fonts, typography and shapes as composition
 * locals and wraps content in MaterialTheme. It then sets the default text style, ripple and
 * selection colors from those tokens. The object's getters read the nearest provided values during
 * composition.
 */
package com.selbevel.designsystem.foundation

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.selbevel.designsystem.foundation.typography.AppFonts
import com.selbevel.designsystem.foundation.typography.AppTypography
import com.selbevel.designsystem.foundation.typography.LocalAppFont
import com.selbevel.designsystem.foundation.typography.LocalAppTypography

object AppTheme {

    val colors: AppColors
        @Composable
        get() = LocalAppColors.current

    val dimens: AppDimens
        @Composable
        get() = LocalAppDimens.current

    val shapes: AppShapes
        @Composable
        get() = LocalAppShapes.current

    val typography: AppTypography
        @Composable
        get() = LocalAppTypography.current

    val fonts: AppFonts
        @Composable
        get() = LocalAppFont.current
}

/**
 * Each parameter defaults to the value already in scope, so a nested AppTheme that overrides only
 * colors keeps the outer dimens, fonts, typography and shapes.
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
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppDimens provides dimens,
        LocalAppFont provides fonts,
        LocalAppTypography provides typography,
        LocalAppShapes provides shapes,
    ) {
        MaterialTheme(
            colorScheme = debugColors(),
        ) {
            // This sits inside the outer provider, so AppTheme.typography and the colors read by
            // appTextSelectionColors come from the values just passed in, not from the enclosing
            // scope.
            CompositionLocalProvider(
                LocalTextStyle provides AppTheme.typography.mobile.body13,
                LocalRippleConfiguration provides appRippleTheme(),
                LocalTextSelectionColors provides appTextSelectionColors(),
            ) {
                content.invoke()
            }
        }
    }
}
