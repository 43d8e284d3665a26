/*
 * Builds a screen whose content column scrolls vertically, inside ScreenScaffold. The title-based
 * overload builds a Toolbar app bar and passes it, with its own remembered scroll state, to the
 * appBar overload. That overload records the constraints measured on the scrolling Box in state
 * and reads them back when sizing the inner Column, so the column is at least as tall as the
 * viewport.
 */
package com.selbevel.designsystem.components.templates.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Constraints
import com.belnovio.common.command.Command
import com.belnovio.common.compose.constrainSize
import com.belnovio.common.compose.onMeasureConstraints
import com.selbevel.designsystem.components.atoms.button.BackButton
import com.selbevel.designsystem.components.molecules.toolbar.Toolbar
import com.selbevel.designsystem.foundation.AppTheme

/**
 * A scrollable screen with a [toolbarTitle] and, when [backNavigation] is set, a back button.
 */
@Composable
fun ScrollableScreenScaffold(
    toolbarTitle: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.colorBackground,
    backNavigation: Command? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Remembered here and passed on explicitly, so the other overload's default scroll state is
    // not used.
    val scrollState = rememberScrollState()
    ScrollableScreenScaffold(
        appBar = {
            Toolbar(
                toolbarTitle,
                backNavigation?.let { command ->
                    @Composable {
                        // Only created when backNavigation is non-null; otherwise Toolbar receives
                        // null as its second argument.
                        BackButton(command)
                    }
                },
            )
        },
        modifier = modifier,
        backgroundColor = backgroundColor,
        scrollState = scrollState,
        content = content,
    )
}

/**
 * A screen scaffold whose content column scrolls vertically.
 */
@Composable
fun ScrollableScreenScaffold(
    appBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.colorBackground,
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    ScreenScaffold(
        appBar,
        modifier = modifier,
        containerColor = backgroundColor,
    ) {
        // Holds the last constraints reported by measurement; it is state so that the Column's
        // size lambda reads the latest value.
        val maxDimensions = remember { mutableStateOf(Constraints()) }
        // onMeasureConstraints sits before verticalScroll, so it sees the parent's bounded height
        // rather than the unbounded height that verticalScroll gives its content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onMeasureConstraints { maxDimensions.value = it }
                .verticalScroll(scrollState),
            contentAlignment = Alignment.TopStart,
        ) {
            // The column is at least as tall as the viewport, with unbounded height for scrolling.
            Column(
                modifier =
                    Modifier.constrainSize {
                        // Width limits are kept. For example, a viewport with a max height of 800
                        // px gives a minHeight of 800 and no upper height limit, so 300 px of
                        // content still fills 800 px and 2000 px of content scrolls.
                        maxDimensions.value.copy(
                            minHeight = maxDimensions.value.maxHeight,
                            maxHeight = Int.MAX_VALUE,
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content,
            )
        }
    }
}
