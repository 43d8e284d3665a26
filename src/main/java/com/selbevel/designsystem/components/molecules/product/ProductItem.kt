/*
 * Renders one product row in Compose, with optional remove button, text block, icon and trailing
 * text laid out left to right, plus a preview of its variants. ProductItem reads everything from
 * ProductItemData and the theme. The nullable command decides whether RemoveIconButton appears.
 * iconAlignment decides where ProductIcon is placed relative to the trailing text. Both helpers
 * size themselves from AppTheme.dimens.iconSize, so this file holds no state of its own.
 */
package com.selbevel.designsystem.components.molecules.product

import kotlin.random.Random
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.belnovio.common.command.Command
import com.belnovio.common.util.emptyCommand
import com.selbevel.designsystem.R
import com.selbevel.designsystem.components.atoms.button.IconButton
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.util.IconAlignment

/**
 * Each child is separated by the medium padding, and all of them are vertically centred. Passing a
 * command is the only way to show the remove button; with the default null, the row starts
 * directly with the text.
 */
@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    productItemData: ProductItemData,
    command: Command? = null
) {
    Row(
        modifier = modifier.padding(AppTheme.dimens.padding.medium),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (command != null) {
            RemoveIconButton(onRemove = command)
        }

        // weight(1f) gives the text column all width left after the fixed-size button, icon and
        // trailing box. Long titles therefore wrap and truncate at two lines instead of pushing
        // the icon or price out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.small),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = productItemData.title,
                maxLines = 2,
                style = AppTheme.typography.mobile.body16,
            )
            // When subtitle is null, no second Text is emitted, so the small spacing between lines
            // is not added either.
            productItemData.subtitle?.let {
                Text(
                    text = it,
                    maxLines = 2,
                    style = AppTheme.typography.mobile.body12,
                )
            }
        }

        // LEFT places the icon after the text column but before the trailing text; RIGHT places it
        // at the very end. Any other iconAlignment value draws no icon at all.
        if (productItemData.iconAlignment == IconAlignment.LEFT) {
            ProductIcon(
                painter = painterResource(productItemData.iconResource),
            )
        }

        productItemData.trailingText?.let {
            // The minimum width keeps trailing texts of different lengths occupying the same slot.
            // For example, "Submitted" and a shorter price both end flush at the end edge, so
            // stacked rows line up.
            Box(
                modifier = Modifier.defaultMinSize(
                    minWidth = AppTheme.dimens.productItem.trailingTextMinWidth
                ),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    style = AppTheme.typography.mobile.body13,
                )
            }
        }
        if (productItemData.iconAlignment == IconAlignment.RIGHT) {
            ProductIcon(
                painter = painterResource(productItemData.iconResource),
            )
        }
    }
}

/**
 * Covers five cases: default alignment, LEFT alignment, the remove button via emptyCommand, a
 * status-style trailing text, and a null trailingText. The ids are random, so each render builds
 * new data.
 */
@Composable
@Preview
private fun ProductItemPreview() {
    AppTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.small),
            horizontalAlignment = Alignment.Start,
        ) {
            val title = "Seven Husbands of Evelyn Hugo"
            val subtitle = "Taylor Jenkins Reid"
            val trailingText = "£ 15.89"
            ProductItem(
                productItemData = ProductItemData(
                    id = Random.nextInt().toString(),
                    title = title,
                    subtitle = subtitle,
                    trailingText = trailingText,
                    iconResource = R.drawable.ic_book_black_24dp,
                )
            )
            ProductItem(
                productItemData = ProductItemData(
                    id = Random.nextInt().toString(),
                    title = title,
                    subtitle = subtitle,
                    trailingText = trailingText,
                    iconAlignment = IconAlignment.LEFT,
                    iconResource = R.drawable.ic_book_black_24dp,
                )
            )
            ProductItem(
                productItemData = ProductItemData(
                    id = Random.nextInt().toString(),
                    title = title,
                    subtitle = subtitle,
                    trailingText = trailingText,
                    iconResource = R.drawable.ic_book_black_24dp,
                ),
                command = emptyCommand()
            )
            ProductItem(
                productItemData = ProductItemData(
                    id = Random.nextInt().toString(),
                    title = "Trade ID: 8449881",
                    subtitle = "10 items £54.49",
                    trailingText = "Submitted",
                    iconResource = R.drawable.ic_arrow_forward_ios_black_24dp,
                )
            )
            ProductItem(
                productItemData = ProductItemData(
                    id = Random.nextInt().toString(),
                    title = "04/24/2024",
                    subtitle = "10 items £54.49",
                    trailingText = null,
                    iconResource = R.drawable.ic_arrow_forward_ios_black_24dp,
                )
            )
        }
    }
}

/**
 * Forwards onRemove unchanged to IconButton as its command, at the 36 size from the theme.
 */
@Composable
fun RemoveIconButton(modifier: Modifier = Modifier, onRemove: Command) {
    IconButton(
        command = onRemove,
        modifier = modifier,
        size = AppTheme.dimens.iconSize.size36,
        content = {

        }
    )
}

/**
 * A null contentDescription makes accessibility services skip the icon. The size is fixed at the
 * theme's 24 value regardless of the painter's intrinsic size.
 */
@Composable
private fun ProductIcon(
    modifier: Modifier = Modifier,
    painter: Painter
) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(AppTheme.dimens.iconSize.size24)
    )
}
