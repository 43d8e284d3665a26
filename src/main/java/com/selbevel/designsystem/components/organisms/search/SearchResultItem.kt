/*
 * Renders one search result string as themed body text with medium vertical padding. Padding is
 * appended to the caller's modifier, so it sits inside any size or background the caller sets. A
 * light/dark preview shows a sample address.
 */
package com.selbevel.designsystem.components.organisms.search

import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.selbevel.designsystem.foundation.AppTheme

import androidx.compose.material3.Text

@Composable
fun SearchResultItem(
    modifier: Modifier = Modifier,
    result: String,
) = Text(
    text = result,
    modifier = modifier.padding(vertical = AppTheme.dimens.padding.medium),
    style = AppTheme.typography.mobile.body16,
)

@PreviewLightDark
@Composable
private fun SearchResultItemPreview() {
    // Wrapping in AppTheme gives the preview the design-system theme that the item's dimens and
    // typography come from.
    AppTheme {
        SearchResultItem(
            modifier = Modifier,
            result = "3 Sample Road, Exampleton",
        )
    }
}
