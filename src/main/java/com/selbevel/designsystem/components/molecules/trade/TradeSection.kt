package com.selbevel.designsystem.components.molecules.trade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.grey2

/**
 * Section of the trade screen with a title and an optional subtitle.
 *
 * The subtitle has a non-customizable bottom padding.
 *
 * @sample TradeSectionPreview
 *
 * @param modifier Modifier to apply to this item, typically background and padding.
 * @param title Title of this section.
 * @param subtitle Subtitle (optional) of this section.
 */
@Composable
fun TradeSection(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
) {
    // The small spacing only appears between title and subtitle, so a title-only section gets no
    // extra gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.small),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = AppTheme.typography.labels.bold16,
        )
        // A null subtitle leaves the line out entirely. An empty string still renders a Text,
        // along with its medium bottom padding.
        subtitle?.run {
            // This bottom padding sits inside the column, in addition to any padding the caller
            // passes in modifier.
            Text(
                text = this,
                modifier = Modifier.padding(bottom = AppTheme.dimens.padding.medium),
                style = AppTheme.typography.labels.capsTiny,
            )
        }
    }
}

@Preview
@Composable
private fun TradeSectionPreview() {
    AppTheme {
        TradeSection(
            title = "Title",
            modifier = Modifier.background(grey2).padding(8.dp),
            subtitle = "subtitle"
        )
    }
}
