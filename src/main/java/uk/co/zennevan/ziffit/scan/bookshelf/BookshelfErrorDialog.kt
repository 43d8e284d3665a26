/*
 * Shows a bookshelf error message inside the design system's DialogFrame: a red-tinted close icon,
 * a centred title string and a single centred button. The dialog keeps no state of its own. Its
 * only behaviour is the caller-supplied startAgainAction, which is passed straight to
 * DialogDismissButton along with the button label, so the caller decides what happens after that
 * button. The preview at the end renders it inside AppTheme with an empty action.
 */
package uk.co.zennevan.ziffit.scan.bookshelf

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.selbevel.designsystem.R as DesignR
import com.selbevel.designsystem.components.organisms.dialog.DialogDismissButton
import com.selbevel.designsystem.components.organisms.dialog.DialogFrame
import com.selbevel.designsystem.foundation.AppTheme

import uk.co.zennevan.ziffit.R

@Composable
fun BookshelfErrorDialog(
    startAgainAction: () -> Unit
) {
    DialogFrame {
        // The icon is decorative, so contentDescription is null. It fills the width at the theme's
        // 48 icon height, is centred by its own alignment rather than by a parent arrangement, and
        // has its colour replaced by the red tint.
        Image(
            painter = painterResource(id = DesignR.drawable.ic_close_black_24dp),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(AppTheme.dimens.iconSize.size48),
            alignment = Alignment.Center,
            colorFilter = ColorFilter.tint(colorResource(id = DesignR.color.red))
        )

        // The gap under the icon uses the medium padding, while the gap above the button uses the
        // larger padding.
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.title_bookshelf_error_dialog),
            style = AppTheme.typography.mobile.body16,
            color = AppTheme.colors.colorOnSurface,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Placing the button in a full-width Row with centred arrangement keeps it in the
            // middle whatever its own width is.
            DialogDismissButton(
                startAgainAction,
                stringResource(id = R.string.button_bookshelf_error_dialog)
            )
        }
    }
}

@Preview
@Composable
private fun DialogPreview() {
    // The preview wraps the dialog in AppTheme because the layout reads its dimensions, typography
    // and colours from AppTheme.
    AppTheme {
        BookshelfErrorDialog(startAgainAction = {})
    }
}
