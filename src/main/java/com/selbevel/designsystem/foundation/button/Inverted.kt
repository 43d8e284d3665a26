package com.selbevel.designsystem.foundation.button

/**
 * Colours come from the chosen InvertedButtonType: the filled colours with fill and content swapped.
 */
data class Inverted(val type: InvertedButtonType) : ButtonStyle()
