package com.selbevel.designsystem.foundation.button

enum class OutlinedButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY
    ;

    // Base colors of the matching filled style, with the disabled content color taken from the content color
    fun buttonColors(): AppButtonColors =
        when(this@OutlinedButtonType){
            // The copy arguments below are positional, so reordering AppButtonColors parameters
            // would silently swap these colors.
            PRIMARY -> PrimaryButtonColors
            SECONDARY -> SecondaryButtonColors
            TERTIARY -> TertiaryButtonColors
        }.let { colors ->
            colors.copy(
                colors.contentColor,
                colors.containerColor,
                colors.contentColor,
                colors.disabledContainerColor,
            )
        }
}
