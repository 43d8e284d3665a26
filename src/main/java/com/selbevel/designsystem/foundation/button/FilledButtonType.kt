/*
 * Lists the filled button types and maps each one to exactly one shared color preset, with ATB
 * using AddToBasketButtonColors.
 */
package com.selbevel.designsystem.foundation.button

enum class FilledButtonType {
    ATB, PRIMARY, SECONDARY, TERTIARY, DESTRUCTIVE;

    fun buttonColors() = when (this) {
        ATB -> AddToBasketButtonColors
        PRIMARY -> PrimaryButtonColors
        SECONDARY -> SecondaryButtonColors
        TERTIARY -> TertiaryButtonColors
        DESTRUCTIVE -> DestructiveButtonColors
    }
}
