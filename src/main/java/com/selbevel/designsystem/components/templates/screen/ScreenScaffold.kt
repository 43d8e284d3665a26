/*
 * Supplies two screen templates built on Material 3 Scaffold. The title overload builds a Toolbar
 * whose leading BackButton exists only when a back command is passed, then hands it to the app-bar
 * overload. That overload fills the screen, applies safe-drawing insets, and lays content out in a
 * top-aligned, horizontally centred Column.
 */
package com.selbevel.designsystem.components.templates.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.belnovio.common.command.Command
import com.selbevel.designsystem.components.atoms.button.BackButton
import com.selbevel.designsystem.components.molecules.toolbar.Toolbar
import com.selbevel.designsystem.foundation.AppTheme
import androidx.compose.foundation.layout.safeDrawing

@Composable
fun ScreenScaffold(
    toolbarTitle: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.colorBackground,
    backNavigation: Command? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    ScreenScaffold(
        appBar = {
            Toolbar(
                title = toolbarTitle,
                leading = backNavigation?.let {
                    { BackButton(it) }
                }
            )
        },
        modifier = modifier,
        containerColor = backgroundColor,
        content = content,
    )
}

@Composable
fun ScreenScaffold(
    appBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = AppTheme.colors.colorBackground,
    content: @Composable ColumnScope.() -> Unit,
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = appBar,
        containerColor = containerColor,
        contentWindowInsets = WindowInsets.safeDrawing,
        content = { paddingValues ->
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content,
            )
        }
    )
}
