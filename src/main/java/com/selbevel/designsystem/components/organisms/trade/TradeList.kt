/*
 * Shows product rows in a lazily composed vertical list, with an inset divider under each row, and
 * includes a themed preview fed three sample book entries. Rows are keyed by their data's id, so
 * Compose can track a row across recompositions and list changes. The preview wraps the list in
 * AppTheme because the divider's padding is read from AppTheme.dimens.
 */
package com.selbevel.designsystem.components.organisms.trade

import kotlin.random.Random
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.selbevel.designsystem.R
import com.selbevel.designsystem.components.atoms.divider.Divider
import com.selbevel.designsystem.components.molecules.product.ProductItem
import com.selbevel.designsystem.components.molecules.product.ProductItemData
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.util.IconAlignment

@Composable
fun TradeList(
    modifier: Modifier,
    tradeItems: List<ProductItemData>
) {
    LazyColumn(modifier = modifier) {
        // Each key must be unique within the list, and LazyColumn throws on duplicate keys, so
        // every ProductItemData id in tradeItems has to differ.
        items(tradeItems, key = { tradeItem -> tradeItem.id }) { item ->
            ProductItem(productItemData = item)
            // A divider follows every row, the last one included, and its start padding insets it
            // by the theme's medium padding.
            Divider(modifier = Modifier.padding(start = AppTheme.dimens.padding.medium))
        }
    }
}

@Composable
@Preview
private fun TradeListPreview() {
    val tradeItems = listOf(
        ProductItemData(
            id = Random.nextInt().toString(),
            title = "Oppenheimer",
            subtitle = null,
            trailingText = "£15.89",
            iconAlignment = IconAlignment.LEFT,
            iconResource = R.drawable.ic_book_black_24dp
        ),
        ProductItemData(
            id = Random.nextInt().toString(),
            title = "Rinder, Rob, - The Trial",
            subtitle = null,
            trailingText = "£0.89",
            iconAlignment = IconAlignment.LEFT,
            iconResource = R.drawable.ic_book_black_24dp
        ),
        ProductItemData(
            id = Random.nextInt().toString(),
            title = "Garmus Bonnie - Lessons in Chemistry",
            subtitle = null,
            trailingText = "£7.49",
            iconAlignment = IconAlignment.LEFT,
            iconResource = R.drawable.ic_book_black_24dp
        )
    )

    // AppTheme encloses the list so the theme values it reads, such as the divider's dimens,
    // resolve in the preview.
    AppTheme {
        TradeList(
            modifier = Modifier,
            tradeItems = tradeItems
        )
    }
}
