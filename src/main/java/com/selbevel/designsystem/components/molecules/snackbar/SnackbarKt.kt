/*
 * Draws a full-width snackbar row in the app theme. The message-based overload turns a
 * SnackbarMessage into body text plus an optional close button and hands both to the slot-based
 * overload. That overload paints the type's background and text color and lays out the content,
 * then the action. Whether the close button exists depends only on the message's autoDismiss flag,
 * and tapping it calls onDismiss if one was passed. The two previews show a non-dismissing success
 * message and an error row built from custom content.
 */
package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.belnovio.common.message.StringTextMessage
import com.belnovio.common.message.getText
import com.belnovio.common.snackbar.SnackbarMessage
import com.belnovio.common.snackbar.SnackbarType
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.appRippleTheme

@Composable
public fun Snackbar(
    message: SnackbarMessage,
    onDismiss: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = SnackbarDefaults.shape(),
) {
    // The action lambda is built here and is null when the message dismisses itself, so the slot
    // overload then skips both the spacer and the button.
    Snackbar(
        type = message.type,
        shape = shape,
        action = createActionButton(
            message = message,
            interactionSource = interactionSource,
            onDismiss = onDismiss,
        ),
    ) {
        // Weight 1f makes the text take all the width the action leaves, which keeps the close
        // button pinned at the end even for short messages.
        Text(
            text = message.textMessage.getText(),
            style = AppTheme.typography.mobile.body13,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
public fun Snackbar(
    type: SnackbarType,
    shape: Shape = SnackbarDefaults.shape(),
    action: @Composable (RowScope.() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Content color is provided outside the Row, so both the content slot and the close icon pick
    // up the type's text color.
    CompositionLocalProvider(
        LocalContentColor provides SnackbarDefaults.colors().textColor(type),
    ) {
        // Background comes before padding, so the colored, shaped area includes the medium
        // padding; the minimum height is only a floor, and taller content grows the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = SnackbarDefaults.minHeight())
                .background(
                    color = SnackbarDefaults.colors().backgroundColor(type),
                    shape = shape,
                )
                .padding(AppTheme.dimens.padding.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The text style is provided only around the content, so the action slot keeps
            // whatever style surrounds the snackbar.
            CompositionLocalProvider(
                LocalTextStyle provides AppTheme.typography.mobile.body13,
            ) {
                content()
            }
            // The small spacer is added only along with an action, so a row without one has no
            // trailing gap.
            if (action != null) {
                Spacer(Modifier.width(AppTheme.dimens.padding.small))
                action()
            }
        }
    }
}

// Messages that dismiss themselves get no close button.
@Composable
private fun createActionButton(
    message: SnackbarMessage,
    interactionSource: MutableInteractionSource,
    onDismiss: (() -> Unit)?,
): @Composable (RowScope.() -> Unit)? {
    return if (!message.autoDismiss) {
        {
            // The ripple is unbounded, so it can spread past the fixed ActionButtonSize box, and
            // propagateMinConstraints false keeps the icon at its own size instead of stretching
            // it to the box minimum. If no onDismiss is given, the button still shows and ripples,
            // but a tap changes nothing.
            Box(
                modifier = Modifier
                    .size(SnackbarDefaults.ActionButtonSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = false,
                            color = appRippleTheme().color,
                        ),
                        role = Role.Button,
                        onClick = { onDismiss?.invoke() },
                    ),
                propagateMinConstraints = false,
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(R.string.snackbar_close_content_description),
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }
        }
    } else {
        null
    }
}

@Composable
private fun SnackbarWithCloseButtonPreview() {
    AppTheme {
        // autoDismiss false is what makes the close button appear here.
        Snackbar(
            message = SnackbarMessage(
                textMessage = StringTextMessage("Some information"),
                type = SnackbarType.SUCCESS,
                autoDismiss = false,
            ),
        )
    }
}

@Composable
private fun SnackbarWithoutIconPreview() {
    AppTheme {
        // No action is passed, so the row holds only the two texts. Weight with fill false lets
        // each text shrink to share the width without stretching, and SpaceBetween pushes the
        // texts apart.
        Snackbar(
            type = SnackbarType.ERROR,
        ) {
            Text(
                text = "Some question ?",
                style = AppTheme.typography.mobile.body13,
                modifier = Modifier.weight(1f, fill = false),
            )
            Spacer(Modifier.width(1.dp))
            Text(
                text = "Yes",
                style = AppTheme.typography.mobile.body13,
                modifier = Modifier.weight(1f, fill = false),
            )
        }
    }
}
