/*
 * Draws a row of circular dots, one for each page. The dot whose index equals currentPage is
 * filled with the given color, and every other dot is transparent with a thin light-gray outline.
 * PageIndicator only places and spaces the dots, while PageIndicatorDot styles each dot from the
 * isSelected flag it receives. The caller supplies currentPage and must recompose with a new value
 * to move the highlight.
 */
package com.selbevel.designsystem.components.molecules.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selbevel.designsystem.foundation.AppTheme

/**
 * A generic page indicator composable for use with horizontal or vertical pagers.
 */
@Composable
fun PageIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    currentPage: Int = 0,
    color: Color = AppTheme.colors.colorSecondary,
    size: Dp = AppTheme.dimens.pageIndicator.size
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(space = AppTheme.dimens.padding.medium),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // A pageCount of zero or less draws no dots. A currentPage outside 0 until pageCount
        // selects no dot, so every dot is outlined. For example, pageCount 3 with currentPage 1
        // fills only the middle dot.
        repeat(times = pageCount) { index ->
            PageIndicatorDot(
                isSelected = index == currentPage,
                color = color,
                size = size
            )
        }
    }
}

@Composable
private fun PageIndicatorDot(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    color: Color,
    size: Dp
) {
    // Clipping before the background keeps the fill circular. The border applies only to
    // unselected dots, because a plain Modifier adds nothing.
    Box(
        modifier = modifier
            .size(size = size)
            .clip(shape = CircleShape)
            .background(color = if (isSelected) color else Color.Transparent)
            .then(
                other = if (isSelected) Modifier else Modifier.border(
                    width = 1.dp,
                    color = Color.LightGray,
                    shape = CircleShape
                )
            )
    )
}

@Preview(name = "PageIndicator", showBackground = true)
@Composable
private fun PageIndicatorPreview() {
    // The defaults read AppTheme, so the preview needs this wrapper. With currentPage left at 0,
    // the first of three dots is filled.
    AppTheme {
        PageIndicator(
            pageCount = 3
        )
    }
}
