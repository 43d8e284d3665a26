/*
 * Wraps the Material 3 HorizontalDivider with design-system defaults for thickness and color, and
 * previews it inside the app theme.
 */
package com.selbevel.designsystem.components.atoms.divider

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.grey2

import androidx.compose.material3.HorizontalDivider

/**
 * Callers can override thickness or color for each use; otherwise the theme's thickness1dp value
 * and grey2 apply.
 */
@Composable
fun Divider(
  modifier: Modifier = Modifier,
  thickness: Dp = AppTheme.dimens.divider.thickness1dp,
  color: Color = grey2,
) = HorizontalDivider(
  modifier = modifier,
  thickness = thickness,
  color = color,
)

/**
 * The preview renders the divider with every default inside AppTheme, in a Column inset by the
 * theme's xSmall1 padding.
 */
@Preview(showBackground = true)
@Composable
private fun DividerPreview() {
    AppTheme {
        Column(modifier = Modifier.padding(AppTheme.dimens.padding.xSmall1)) {
            Divider()
        }
    }
}
