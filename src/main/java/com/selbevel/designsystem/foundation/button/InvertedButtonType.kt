/*
 * Derives inverted button colors from the matching shared presets.
 */
package com.selbevel.designsystem.foundation.button

enum class InvertedButtonType {
    PRIMARY, SECONDARY, TERTIARY;

    fun buttonColors(): AppButtonColors {
        val colors = when (this) {
            PRIMARY -> PrimaryButtonColors
            SECONDARY -> SecondaryButtonColors
            TERTIARY -> TertiaryButtonColors
        }
        // Swaps container and content while copy keeps the disabled colors, so PRIMARY gives a
        // colorOnPrimary container with colorPrimary content.
        return colors.copy(containerColor = colors.contentColor, contentColor = colors.containerColor)
    }
}
