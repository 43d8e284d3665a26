/*
 * Renders a themed checkbox row with optional trailing content, in two forms: one drives a
 * command, the other takes a plain callback. The command form reads the command's canExecute state
 * and forwards to the callback form, which does all the drawing. Both are controlled: checked
 * comes from the caller and is never stored here, so the caller must feed the new value back or
 * the box will not change.
 */
package com.selbevel.designsystem.components.atoms.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.command.execute
import com.selbevel.designsystem.foundation.AppTheme

@Composable
fun CheckBox(
    command: ParameterCommand<Boolean>,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    checked: Boolean,
    content: @Composable (() -> Unit)? = null
) {
    // Recomposes whenever canExecute emits; a false value disables the box, so taps never reach
    // the command.
    val canExecute by command.canExecute.collectAsState()

    // remember(command) keeps one callback per command across recompositions; each toggle passes
    // the requested Boolean to execute.
    CheckBox(
        onCheckedChange = remember(command) { { command.execute(it) } },
        checked = checked,
        enabled = canExecute,
        modifier = modifier,
        interactionSource = interactionSource,
        content = content,
    )
}

@Composable
fun CheckBox(
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    checked: Boolean,
    enabled: Boolean,
    content: @Composable (() -> Unit)? = null
) {
    // Content text inherits regular13 through LocalTextStyle unless it sets its own style.
    CompositionLocalProvider(
        LocalTextStyle provides AppTheme.typography.labels.regular13
    ) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // The tick is transparent, so a checked box shows only as the filled onSurface colour;
            // all disabled states use onSurfaceDisabled.
            androidx.compose.material3.Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .padding(AppTheme.dimens.padding.small),
                enabled = enabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = AppTheme.colors.colorOnSurface,
                    uncheckedColor = AppTheme.colors.colorOnSurface,
                    disabledUncheckedColor = AppTheme.colors.colorOnSurfaceDisabled,
                    checkmarkColor = Color.Transparent,
                    disabledIndeterminateColor = AppTheme.colors.colorOnSurfaceDisabled,
                    disabledCheckedColor = AppTheme.colors.colorOnSurfaceDisabled
                ),
                interactionSource = interactionSource,
            )
            // Null content leaves the row holding just the box.
            content?.invoke()
        }
    }
}

/**
 * Shown once per provider value with a no-op callback, so tapping in the preview does not change
 * the checked state.
 */
@Preview
@Composable
private fun CheckBoxPreview(
    @PreviewParameter(CheckBoxPreviewParameterProvider::class)
    properties: CheckBoxPreviewConfig
) {
    AppTheme {
        CheckBox(
            onCheckedChange = {},
            checked = properties.checked,
            enabled = properties.enabled,
            content = {
                Text(properties.text)
            }
        )
    }
}
