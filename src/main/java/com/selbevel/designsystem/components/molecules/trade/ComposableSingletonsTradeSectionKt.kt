/*
 * Supplies preview content for the trade molecules. A centered Column on a whiteNatural background
 * stacks two TradeSection headers and then a ProductItem that describes a submitted trade. The
 * outer padding and the gap between children come from AppTheme dimens, and the item's corner
 * shape comes from AppTheme shapes. Because of this, the lambda draws with whatever AppTheme
 * surrounds it. Being internal, it can be used only within this module.
 */
package com.selbevel.designsystem.components.molecules.trade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.selbevel.designsystem.R
import com.selbevel.designsystem.components.molecules.product.ProductItem
import com.selbevel.designsystem.components.molecules.product.ProductItemData
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.whiteNatural

// Sample content showing trade sections and a submitted trade item
internal val tradeSectionSampleContent: (@Composable () -> Unit) = {
    Column(
        modifier = Modifier
            .background(whiteNatural)
            .padding(AppTheme.dimens.padding.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passing subtitle shows the empty-state look of a section.
        TradeSection(
            modifier = Modifier.padding(horizontal = AppTheme.dimens.padding.medium),
            title = "Saved Trades",
            subtitle = "You have no saved trades")
        // The same section without subtitle, so the preview shows both variants together.
        TradeSection(
            modifier = Modifier.padding(horizontal = AppTheme.dimens.padding.medium),
            title = "Active Trades")
        // The modifier is passed by name and the ProductItemData by position. clip runs before
        // background, so the light gray fill takes the small rounded corner shape rather than a
        // plain rectangle.
        ProductItem(
            modifier = Modifier
                .clip(AppTheme.shapes.roundedCorner.small)
                .background(Color.LightGray),
            ProductItemData(
                id = "",
                description = "Trade ID: 8449881",
                itemNo = "10 items \u00a354.49",
                status = "Submitted",
                actionIcon = R.drawable.ic_arrow_forward_ios_black_24dp)
        )
    }
}
