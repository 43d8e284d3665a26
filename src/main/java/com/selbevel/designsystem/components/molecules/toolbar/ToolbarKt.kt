/*
 * Draws a Material 3 top app bar whose colors, title style and shadow size come from AppTheme,
 * with an optional composable in the navigation slot. A preview renders it inside AppTheme with a
 * back button as that composable.
 */
package com.selbevel.designsystem.components.molecules.toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import com.belnovio.common.util.command
import com.selbevel.designsystem.components.atoms.button.BackButton
import com.selbevel.designsystem.foundation.AppTheme

/**
 * TopAppBar is an experimental Material 3 API, so this opt-in is needed for the call to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    title: String,
    leading: (@Composable () -> Unit)? = null
){
    // When leading is null, the navigationIcon lambda emits nothing, so the bar shows only the
    // title.
    TopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.colors.colorSurface,
            titleContentColor = AppTheme.colors.colorOnSurface
        ),
        title = {
            Text(
                text = title,
                style = AppTheme.typography.mobile.header3,
            )
        },
        modifier = Modifier.shadow(AppTheme.dimens.padding.xSmall2),
        navigationIcon = {
            leading?.let { trigger ->
                trigger()
            }
        }
    )
}

@Preview
@Composable
fun ToolbarPreview() {
    // AppTheme wraps the preview and supplies the colors, typography and dimensions that Toolbar
    // reads.
    AppTheme {
        Toolbar(title = "Toolbar", leading = { BackButton(command { }) })
    }
}
