package com.selbevel.designsystem.components.atoms.loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.selbevel.designsystem.foundation.AppTheme

/**
 * An endless spinner: the wheel turns in circleColor over a track in progressColor.
 */
@Composable
fun LoadingWheel(
    progressColor: Color = Color.Transparent,
    circleColor: Color = AppTheme.colors.colorSecondary,
    modifier: Modifier = Modifier,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = circleColor,
        trackColor = progressColor,
    )
}
