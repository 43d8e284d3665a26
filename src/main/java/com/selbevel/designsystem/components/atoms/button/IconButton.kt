/*
 * Wraps the Material3 IconButton with a theme-based default size and two entry points. The Command
 * overload takes enabled from canExecute and clicks through the imported invoke operator. It then
 * delegates to the lambda overload, which adds the size to the modifier and forwards everything to
 * Material3.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.belnovio.common.command.Command
import com.belnovio.common.util.invoke
import com.selbevel.designsystem.foundation.AppTheme

@Composable
fun IconButton(
    command: Command,
    modifier: Modifier = Modifier,
    size : Dp = AppTheme.dimens.iconSize.size48,
    interactionSource : MutableInteractionSource = remember{ MutableInteractionSource()},
    content: @Composable () -> Unit,
) {
    val enabled = command.canExecute.collectAsState().value
    // command() resolves through the imported invoke extension, unlike BackButton, which calls
    // execute() directly.
    val onClick = remember(command) {
        { command() }
    }
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        interactionSource = interactionSource,
        content = content
    )
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled : Boolean = true,
    size : Dp = AppTheme.dimens.iconSize.size48,
    interactionSource : MutableInteractionSource = remember{ MutableInteractionSource()},
    content: @Composable () -> Unit,
) = androidx.compose.material3.IconButton(
    onClick,
    modifier.size(size),
    enabled = enabled,
    interactionSource = interactionSource,
    content = content
)
