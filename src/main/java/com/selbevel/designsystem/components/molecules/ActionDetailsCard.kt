/*
 * Renders a themed card with one line of detail text above a link button, centred horizontally.
 * The caller supplies both texts, the Command the button runs and a test tag placed on the button.
 * A preview function calls it with fixed sample strings.
 */
package com.selbevel.designsystem.components.molecules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belnovio.common.command.Command
import com.belnovio.common.util.emptyCommand
import com.selbevel.designsystem.components.atoms.button.LinkButton
import com.selbevel.designsystem.foundation.AppTheme

@Composable
fun ActionDetailsCard(
    command: Command,
    modifier: Modifier = Modifier,
    actionText: String,
    detailsText: String,
    buttonTestTag: String
) {
    Card(
        modifier = modifier,
        shape = AppTheme.shapes.card,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.colorBackground,
        )
    ) {
        // The column fills the card's width but is capped at the theme's card maximum width, so
        // the content stops growing on wide screens. A minimum of 0 lets it shrink freely in
        // narrow space.
        Column(
            Modifier
                .widthIn(
                    min = 0.dp,
                    max = AppTheme.dimens.card.maxWidth
                )
                .fillMaxWidth()
                .padding(top = AppTheme.dimens.padding.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = detailsText,
                style = AppTheme.typography.mobile.body13,
            )
            // The test tag goes on the button rather than the card, so UI tests can find the
            // clickable element directly.
            LinkButton(
                modifier = Modifier.testTag(buttonTestTag),
                command = command,
                text = actionText
            )
        }
    }
}

@Composable
fun AuthenticationCardPreview() {
    // Renders the card with fixed sample texts and emptyCommand() as the button's command.
    ActionDetailsCard(
        command = emptyCommand(),
        actionText = "Create Account",
        detailsText = "Not traded on World of Books before?",
        buttonTestTag = "",
    )
}
