package com.belnovio.common.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Draws a horizontal line of the given thickness along the bottom edge of the content.
fun Modifier.underline(height: Dp, color: Color) = drawBehind {
    val strokeWidthPx = height.toPx()
    // The line is centred on the bottom edge, so half the stroke width falls below the content's
    // bounds.
    val verticalOffset = size.height
    drawLine(
        color = color,
        strokeWidth = strokeWidthPx,
        start = Offset(0f, verticalOffset),
        end = Offset(size.width, verticalOffset)
    )
}
