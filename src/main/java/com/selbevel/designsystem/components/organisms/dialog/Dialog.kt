/*
 * Builds the design-system dialog in Compose. DialogFrame opens a platform window dialog holding a
 * rounded, themed surface with a padded column. Dialog fills that column with a title, an optional
 * body, optional custom content and a right-aligned button row. DialogConfirmButton and
 * DialogDismissButton wrap the shared Button in filled and inverted primary styles for that row.
 * Window dismiss requests such as a back press or an outside tap only reach onDismissRequest, so
 * the caller hides the dialog by no longer composing it.
 */
package com.selbevel.designsystem.components.organisms.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.selbevel.designsystem.components.atoms.button.Button
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.button.Filled
import com.selbevel.designsystem.foundation.button.FilledButtonType
import com.selbevel.designsystem.foundation.button.Inverted
import com.selbevel.designsystem.foundation.button.InvertedButtonType

/**
 * Stacks slots top to bottom in a fixed order: title, large gap, body, then content after a medium
 * gap, then a medium gap and the button row. With body and content both null, the title is
 * followed by a large gap and a medium gap before the buttons.
 */
@Composable
fun Dialog(
    title: String,
    body: String? = null,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
    onDismissRequest: () -> Unit
) {
    DialogFrame(onDismissRequest = onDismissRequest) {
        Text(
            text = title,
            color = AppTheme.colors.colorOnSurface,
            style = AppTheme.typography.labels.bold16
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
        // The text colour is set through a copy of the typography style rather than the color
        // parameter, so the body takes the label colour on top of the body13 metrics.
        body?.let { body ->
            Text(
                text = body,
                style = AppTheme.typography.mobile.body13.copy(color = AppTheme.colors.colorOnSurfaceLabel)
            )
        }
        // The medium gap is emitted only with content, so a dialog without content has just the
        // single medium gap from the next step between body and buttons.
        content?.let { content ->
            Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))
            content()
        }
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Emitted before confirm, so under Arrangement.End the dismiss button sits to its
            // left. The small spacer after it is emitted even when dismissButton is null, leaving
            // that gap at the confirm button's left.
            dismissButton?.invoke()
            Spacer(modifier = Modifier.width(AppTheme.dimens.padding.small))
            confirmButton()
        }
    }
}

/**
 * Inverted primary style visually ranks this below the filled confirm button.
 */
@Composable
fun DialogDismissButton(onClick: () -> Unit, text: String) {
    Button(
        onClick = onClick,
        modifier = Modifier,
        style = Inverted(type = InvertedButtonType.PRIMARY)
    ) {
        Text(
            text = text,
            style = AppTheme.typography.links.buttonText,
        )
    }
}

/**
 * Filled primary style marks this as the main action of the row.
 */
@Composable
fun DialogConfirmButton(onClick: () -> Unit, text: String) {
    Button(
        onClick = onClick,
        modifier = Modifier,
        style = Filled(type = FilledButtonType.PRIMARY)
    ) {
        Text(
            text = text,
            style = AppTheme.typography.links.buttonText,
        )
    }
}

@Composable
fun DialogFrame(
    onDismissRequest: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // Fully qualified, because a plain Dialog call here would resolve to the Dialog composable of
    // this file.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = onDismissRequest
    ) {
        // The full-width Box centres the surface horizontally within the dialog window.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Surface(
                shape = RoundedCornerShape(AppTheme.dimens.padding.xSmall1),
                color = AppTheme.colors.colorSurface,
                tonalElevation = AppTheme.dimens.padding.small,
                shadowElevation = AppTheme.dimens.padding.small,
            ) {
                // The bottom padding is small while the other sides are large, and the small gap
                // stays under the button row that Dialog places last.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.dimens.padding.large,
                        top = AppTheme.dimens.padding.large,
                        end = AppTheme.dimens.padding.large,
                        bottom = AppTheme.dimens.padding.small,
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Shows a dialog with a body and both buttons but no custom content.
 */
@Preview("All components preview")
@Composable
private fun DialogPreview() {
    AppTheme {
        Dialog(
            title = "Title",
            body = "Some body",
            onDismissRequest = {},
            dismissButton = {
                DialogDismissButton(
                    text = "Cancel",
                    onClick = {}
                )
            },
            confirmButton = {
                DialogConfirmButton(
                    text = "Add Item",
                    onClick = {}
                )
            }
        )
    }
}
