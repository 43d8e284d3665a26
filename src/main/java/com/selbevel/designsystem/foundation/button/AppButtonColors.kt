/*
 * Stores one button variant's enabled and disabled colors and, inside composition, passes them to
 * ButtonDefaults.buttonColors to build Material 3 ButtonColors.
 */
package com.selbevel.designsystem.foundation.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.selbevel.designsystem.foundation.AppColors

data class AppButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color = AppColors.colors.colorOnSurface.copy(alpha = 0.12f),
    val disabledContentColor: Color = AppColors.colors.colorOnSurface,
) {
    @Composable
    fun colors(): ButtonColors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )
}
