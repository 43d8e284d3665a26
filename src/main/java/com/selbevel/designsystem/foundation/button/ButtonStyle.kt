/*
 * Resolves a sealed button style to colors and an optional border: styleColors picks
 * AppButtonColors from each subclass's type, and both buttonColors and border reuse that result.
 */
package com.selbevel.designsystem.foundation.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import com.selbevel.designsystem.foundation.AppTheme

sealed class ButtonStyle {
    @Composable
    fun buttonColors(): ButtonColors = styleColors().colors()

    @Composable
    fun border(enabled: Boolean = true): BorderStroke? = when (this) {
        is Outlined -> BorderStroke(
            width = AppTheme.dimens.button.outlinedBorderWidth,
            color = if (enabled) {
                this@ButtonStyle.type.buttonColors().contentColor
            } else {
                this@ButtonStyle.type.buttonColors().disabledContentColor
            },
        )
        else -> null
    }

    fun styleColors(): AppButtonColors {
        // The when is exhaustive over the sealed subclasses, and only SpecialUse also forwards its
        // isInverted flag.
        return when (this) {
            is Filled -> this.type.buttonColors()
            is Outlined -> this.type.buttonColors()
            is Inverted -> this.type.buttonColors()
            is SpecialUse -> this.type.buttonColors(isInverted = this.isInverted)
        }
    }
}
