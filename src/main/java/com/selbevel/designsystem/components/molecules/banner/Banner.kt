/*
 * Draws a full-width banner with an icon at the top start, then a column holding a title, a detail
 * line and a right-aligned pair of buttons. Banner handles the layout and passes the action label
 * and both Commands to the private Buttons row. That row shows a fixed "Close" button bound to
 * onClose, followed by the action button bound to onAction. Both buttons use the primary inverted
 * style. The icon is a drawable resource id loaded through painterResource.
 */
package com.selbevel.designsystem.components.molecules.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belnovio.common.command.Command
import com.selbevel.designsystem.components.atoms.button.Button
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.button.Inverted
import com.selbevel.designsystem.foundation.button.InvertedButtonType

@Composable
fun Banner(
    modifier: Modifier = Modifier,
    title: String,
    details: String,
    @DrawableRes icon: Int,
    action: String,
    onAction: Command,
    onClose: Command
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.colorSurface
    ) {
        // Only start and top padding are set on this row, so its end and bottom edges get no inset
        // here.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(
                start = AppTheme.dimens.padding.medium,
                top = AppTheme.dimens.padding.medium,
            )
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the texts.
            Image(
                modifier = Modifier.size(AppTheme.dimens.iconSize.size24),
                painter = painterResource(id = icon),
                contentDescription = null
            )
            // A Spacer whose only size comes from padding(small) on all sides measures twice the
            // small padding in each axis. For example, a small padding of 8dp gives a 16dp gap
            // between the icon and the text column.
            Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.small))
            Column {
                Text(
                    text = title,
                    style = AppTheme.typography.labels.regular13,
                )
                Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.small))
                Text(
                    text = details,
                    style = AppTheme.typography.mobile.body12
                )
                Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.medium))
                Buttons(action, onAction, onClose)
            }
        }
    }
}

@Composable
private fun Buttons(
    action: String,
    onAction: Command,
    onClose: Command
) {
    // Arrangement.End pushes both buttons to the right edge. Close is emitted first, so it sits to
    // the left of the action button.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // One shared type value gives both buttons the same inverted style.
        val type = InvertedButtonType.PRIMARY
        Button(
            command = onClose,
            style = Inverted(type)
        ) {
            Text(text = "Close")
        }
        Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.small))
        Button(
            command = onAction,
            style = Inverted(type)
        ) {
            Text(text = action)
        }
    }
}

@Composable
fun BannerPreview() {
    AppTheme {

    }
}
