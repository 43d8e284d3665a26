/*
 * Outlined button style that carries which OutlinedButtonType supplies its colors.
 */
package com.selbevel.designsystem.foundation.button

data class Outlined(val type: OutlinedButtonType): ButtonStyle()
