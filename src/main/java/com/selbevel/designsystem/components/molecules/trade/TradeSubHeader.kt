package com.selbevel.designsystem.components.molecules.trade

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belnovio.common.command.Command
import com.belnovio.common.util.emptyCommand
import com.selbevel.designsystem.R
import com.selbevel.designsystem.components.atoms.button.LinkButton
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.grey2

/**
 * SubHeader of the trade screen, showing a summary of the boxes and optionally offering a button
 * to edit them.
 *
 * @sample TradeSubHeaderPreview
 * @sample TradeSubHeaderPreviewWithoutButton
 *
 * @param formattedText Text describing a summary of the shipment, i.e. number of items, number of items with damages.
 * @param command A [Command] for editing the boxes; no button is shown when it is null.
 */
@Composable
fun TradeSubHeader(
    modifier: Modifier = Modifier,
    formattedText: String,
    command: Command? = null,
) {
    // The caller's modifier comes first, so it wraps the full-width grey row. Background precedes
    // padding, so the grey also fills the horizontal inset. The 48dp minimum height is applied
    // inside that padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(grey2)
            .padding(horizontal = AppTheme.dimens.padding.medium)
            .defaultMinSize(minHeight = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services skip the icon.
        Image(
            painter = painterResource(id = R.drawable.ic_box_black_24dp),
            contentDescription = null,
            modifier = Modifier.padding(end = AppTheme.dimens.padding.xSmall1)
        )
        // Weight 1f gives the text all the width the icon and button leave, so SpaceBetween has no
        // gap to share out and the text centres in the middle span.
        Text(
            text = formattedText,
            modifier = Modifier
                .padding(all = AppTheme.dimens.padding.xSmall1)
                .weight(weight = 1f),
            color = AppTheme.colors.colorOnBackground,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.mobile.body16
        )
        if (command != null) {
            // The offset shifts the button right by the small padding after layout, into the row's
            // end inset, without changing its measured size.
            LinkButton(
                command = command,
                modifier = Modifier.offset(x = AppTheme.dimens.padding.small),
                text = stringResource(id = R.string.action_edit_boxes)
            )
        }
    }
}

/**
 * Preview of a [TradeSubHeader], containing all the information.
 */
@Preview
@Composable
fun TradeSubHeaderPreview() {
    TradeSubHeader(formattedText = "3 items | 1 box", command = emptyCommand())
}

/**
 * Preview of a [TradeSubHeader] with no action item.
 */
@Preview
@Composable
fun TradeSubHeaderPreviewWithoutButton() {
    TradeSubHeader(formattedText = "3 items")
}
