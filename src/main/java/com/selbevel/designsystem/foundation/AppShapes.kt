/*
 * Defines the shape tokens of the design system: a scale of rounded corners plus card and
 * bottom-sheet shapes, each with a default that callers may override field by field.
 */
package com.selbevel.designsystem.foundation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The bottomSheet default rounds only its two top corners, by 28.dp each.
 */
data class AppShapes
    (
                    val roundedCorner: RoundedCorner = RoundedCorner(),
                    val card: Shape = RoundedCornerShape(8.dp),
                    val bottomSheet: Shape = RoundedCornerShape(28.dp, 28.dp, 0.dp, 0.dp),
) {

    data class RoundedCorner(
        val xxSmall: Shape = RoundedCornerShape(4.dp),
        val xSmall: Shape = RoundedCornerShape(6.dp),
        val small: Shape = RoundedCornerShape(8.dp),
        val medium: Shape = RoundedCornerShape(10.dp),
        val large: Shape = RoundedCornerShape(12.dp),
        val xLarge: Shape = RoundedCornerShape(16.dp)
    )
}
