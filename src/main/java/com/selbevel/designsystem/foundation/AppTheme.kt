package com.selbevel.designsystem.foundation

import androidx.compose.runtime.Composable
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

    /**
     * Falls back to the default AppShapes() when nothing provides LocalAppShapes.
     */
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
