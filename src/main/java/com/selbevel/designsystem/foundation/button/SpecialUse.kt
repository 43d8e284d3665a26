/*
 * ButtonStyle variant holding a special-use color type and a flag that swaps content and container
 * colors.
 */
package com.selbevel.designsystem.foundation.button

data class SpecialUse(val type: SpecialUseButtonType, val isInverted: Boolean): ButtonStyle()
