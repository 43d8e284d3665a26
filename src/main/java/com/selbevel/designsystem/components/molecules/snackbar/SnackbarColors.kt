/*
 * Maps a SnackbarType to one of four stored colors, giving each type one text color and one
 * background color. Both lookups are when expressions over SUCCESS and ERROR, so adding a type to
 * the enum makes them stop compiling until each gets a branch.
 */
package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belnovio.common.snackbar.SnackbarType

data class SnackbarColors(
    private val successTextColor: Color,
    private val errorTextColor: Color,
    private val successBackgroundColor: Color,
    private val errorBackgroundColor: Color
) {
    /**
     * Returns the background color for the current [SnackbarType].
     */
    @Composable
    fun backgroundColor(type: SnackbarType): Color = when (type) {
        SnackbarType.SUCCESS -> successBackgroundColor
        SnackbarType.ERROR -> errorBackgroundColor
    }

    /**
     * Returns the text color for the current [SnackbarType].
     */
    @Composable
    fun textColor(type: SnackbarType): Color = when (type) {
        SnackbarType.SUCCESS -> successTextColor
        SnackbarType.ERROR -> errorTextColor
    }
}
