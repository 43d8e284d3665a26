package com.selbevel.designsystem.components.molecules.trade

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.grey2

/**
 * Header of the trade screen, showing a summary of the trade including id and trade price.
 *
 * @sample TradeHeaderPreview
 * @sample TradeHeaderWithoutIdPreview
 *
 * @param tradeId The trade's ID.
 * @param formattedPrice A price of the trade formatted in a currency of choice.
 */
@Composable
fun TradeHeader(
    tradeId: String? = null,
    formattedPrice: String
) {
    // Only vertical padding is applied, so both lines span the full width with no side inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(grey2)
            .padding(vertical = AppTheme.dimens.padding.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty id is treated like a missing one, so the label never shows with a blank value.
        // Negating with .not() stops the compiler from narrowing tradeId to non-null, so the call
        // below still needs the elvis fallback.
        if (tradeId.isNullOrEmpty().not()) {
            Text(
                text = stringResource(R.string.info_trade_id, tradeId ?: ""),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = AppTheme.dimens.padding.small),
                color = AppTheme.colors.colorOnBackground,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.labels.bold13
            )
        }
        // The price is always shown, whether or not an id is present.
        Text(
            text = formattedPrice,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.dimens.padding.small),
            color = AppTheme.colors.colorSecondary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.mobile.header1Big
        )
    }
}

/**
 * Preview of a [TradeHeader], containing all the information.
 */
@Preview
@Composable
fun TradeHeaderPreview() {
    // "%.2f" keeps two decimals, so 13.48 renders as "£13.48".
    TradeHeader(tradeId = "884937", formattedPrice = "£" + "%.2f".format(13.48))
}

/**
 * Preview of a [TradeHeader] that doesn't have a tradeId.
 */
@Preview
@Composable
fun TradeHeaderWithoutIdPreview() {
    TradeHeader(formattedPrice = ("£" + "%.2f".format(24.15)))
}
