/*
 * Draws a caption above a determinate linear bar, both sharing one width that fills the parent up
 * to maxWidth. The caption's style and colour, the gap and the track colour come from AppTheme;
 * only the fill colour is passed in.
 */
package com.selbevel.designsystem.components.molecules.progressbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import com.selbevel.designsystem.foundation.AppTheme

/**
 * A line of text above a bar filled to progress (0 to 1) in color, no wider than maxWidth.
 */
@Composable
fun LinearProgressWithText(
    progressText: AnnotatedString,
    progress: Float,
    color: Color,
    maxWidth: Dp,
    modifier: Modifier = Modifier,
) {
    // widthIn comes before fillMaxWidth, so the fill is capped: in a 400dp parent with maxWidth
    // 320dp the column is 320dp wide, and in a 280dp parent it is 280dp.
    Column(modifier = modifier.widthIn(max = maxWidth).fillMaxWidth()) {
        Text(
            text = progressText,
            style = AppTheme.typography.mobile.body13,
            color = AppTheme.colors.colorOnSurface,
        )
        // The bar fills the column's width, with a small top gap below the caption.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth().padding(top = AppTheme.dimens.padding.xSmall1),
            color = color,
            trackColor = AppTheme.colors.colorOnSurfaceUnfocused,
        )
    }
}
