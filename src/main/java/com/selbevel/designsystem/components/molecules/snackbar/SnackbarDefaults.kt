package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selbevel.designsystem.foundation.AppTheme

/**
 * Snackbar defaults
 */
object SnackbarDefaults {

  /**
   * Size of the Snackbar action button
   */
  internal val ActionButtonSize: Dp = 40.dp

  /**
   * Default Snackbar colors
   */
  @Composable
  fun colors(
    successTextColor: Color = AppTheme.colors.colorSurface,
    errorTextColor: Color = AppTheme.colors.colorSurface,
    successBackgroundColor: Color = AppTheme.colors.colorSecondary,
    errorBackgroundColor: Color = AppTheme.colors.colorOnSurface,
  ): SnackbarColors = SnackbarColors(
    successTextColor,
    errorTextColor,
    successBackgroundColor,
    errorBackgroundColor,
  )

  /**
   * Default Snackbar shape
   */
  internal fun shape(): RoundedCornerShape = RoundedCornerShape(0.dp)

  /**
   * Default Snackbar min height
   */
  internal fun minHeight(): Dp = 48.dp
}
