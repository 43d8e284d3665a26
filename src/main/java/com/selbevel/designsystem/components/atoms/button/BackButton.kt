/*
 * Draws a back-arrow icon button in two overloads. The Command overload takes its enabled state
 * from the command's canExecute and sends clicks to execute(). It then hands both to the lambda
 * overload, which puts the arrow drawable inside this package's IconButton.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.belnovio.common.command.Command
import com.selbevel.designsystem.foundation.AppTheme

@Composable
fun BackButton(
    command : Command,
    modifier : Modifier = Modifier
) {
    // Reading the collected state's value makes the button recompose on each canExecute emission,
    // so it stays disabled while the command cannot run.
    val enabled = command.canExecute.collectAsState().value
    // Keyed on command, the lambda survives recomposition and is rebuilt only when a different
    // Command instance is passed.
    val onClick = remember(command) {
        { command.execute() }
    }
    BackButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    )
}

@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {

        IconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled
        ) {
            // With a null content description, the icon gives accessibility services no label of
            // its own.
            Icon(
                painter = painterResource(
                    id = com.selbevel.designsystem.R.drawable.ic_baseline_arrow_back_ios_24
                ),
                contentDescription = null
            )
        }

}

/**
 * Previews the lambda overload with a no-op click and the default enabled state.
 */
@Preview
@Composable
fun ToolbarPreview() {
    AppTheme {
        BackButton(onClick = { })
    }
}
