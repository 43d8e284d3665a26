/*
 * Builds a themed on/off switch on top of the Material Switch, plus an overload that drives it
 * from a ParameterCommand and a preview. The command overload turns the command's canExecute state
 * into the enabled flag and forwards each toggle to the command as the requested checked value.
 * Neither overload stores the checked state, so callers must pass the updated value back in for
 * the thumb to move.
 */
package com.selbevel.designsystem.components.atoms.switch_

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.command.execute
import com.selbevel.designsystem.foundation.AppTheme

/**
 * Sends onClick the requested new state, for example true when the switch is currently off; the
 * visible state changes only when the caller recomposes with that value.
 */
@Composable
fun Switch(
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Disabled colours are blended over the surface colour at the disabled content alpha
    val colors = SwitchDefaults.colors(
        checkedThumbColor = AppTheme.colors.colorSecondary,
        checkedTrackColor = AppTheme.colors.colorSecondary,
        uncheckedThumbColor = AppTheme.colors.colorSurface,
        uncheckedTrackColor = AppTheme.colors.colorOnSurface,
        disabledCheckedThumbColor = AppTheme.colors.colorSecondary
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(AppTheme.colors.colorSurface),
        disabledCheckedTrackColor = AppTheme.colors.colorSecondary
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(AppTheme.colors.colorSurface),
        disabledUncheckedThumbColor = AppTheme.colors.colorSurface
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(AppTheme.colors.colorSurface),
        disabledUncheckedTrackColor = AppTheme.colors.colorOnSurface
            .copy(alpha = ContentAlpha.disabled)
            .compositeOver(AppTheme.colors.colorSurface),
    )
    // When enabled is false, the Material Switch ignores input and draws with the disabled colours
    // above.
    Switch(
        checked = checked,
        onCheckedChange = { onClick(it) },
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    )
}

/**
 * Lets the command own both availability and the action, so callers supply only the current
 * checked value.
 */
@Composable
fun Switch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    command: ParameterCommand<Boolean>,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Collecting the state here recomposes the switch each time canExecute changes, which keeps
    // enabled in sync with the command.
    val isEnabled by command.canExecute.collectAsState()
    // Goes through the themed overload, so command-driven switches get the same colours.
    Switch(
        onClick = { isChecked -> command.execute(isChecked) },
        modifier = modifier,
        checked = checked,
        enabled = isEnabled,
        interactionSource = interactionSource
    )
}

@Preview
@Composable
private fun SwitchPreview(
    @PreviewParameter(SwitchPreviewParameterProvider::class) config: SwitchPreviewConfig
    ) {
    // Renders one preview for each config from the provider.
    AppTheme {
        // The surface background matches the colour the disabled shades are blended over, so they
        // show as they would in real use.
        Box(
            modifier = Modifier
                .background(color = AppTheme.colors.colorSurface)
                .padding(AppTheme.dimens.padding.xSmall1),
            contentAlignment = Alignment.Center
        ) {
            Switch(
                onClick = {},
                checked = config.checked,
                enabled = config.enabled
            )
        }
    }
}
