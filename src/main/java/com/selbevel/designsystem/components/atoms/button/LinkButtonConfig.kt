/*
 * Holds the look of a link-style button. defaults() builds the standard set from the current
 * AppTheme colours: no icon, a forward-arrow drawable aligned right, normal size, and the
 * secondary colour for the line.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.util.IconAlignment

data class LinkButtonConfig(
    val withIcon : Boolean,
    @DrawableRes val icon : Int,
    val iconColor: Color,
    val iconAlignment : IconAlignment,
    val isSmall : Boolean,
    val lineColor : Color
) {
    companion object {
        @Composable
        fun defaults() = LinkButtonConfig(
            withIcon = false,
            icon = R.drawable.ic_arrow_forward_ios_black_24dp,
            iconColor = AppTheme.colors.colorOnSurface,
            iconAlignment = IconAlignment.RIGHT,
            isSmall = false,
            lineColor = AppTheme.colors.colorSecondary
        )
    }
}
