package com.belnovio.common.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrain

// Reports the incoming constraints to the block before measuring the content unchanged.
fun Modifier.onMeasureConstraints(block: (Constraints) -> Unit) = layout { measurable, constraints ->
    block(constraints)
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        placeable.placeRelative(0, 0)
    }
}

// Measures the content with the incoming constraints narrowed by the supplied ones.
fun Modifier.constrainSize(getConstraints: () -> Constraints) = layout { measurable, constraints ->
    val modifiedConstraints = constraints.constrain(getConstraints())
    // `constrain` clamps the supplied bounds into the incoming ones, so they can only narrow:
    // incoming maxWidth 300 with supplied 500 measures at 300.
    val placeable = measurable.measure(modifiedConstraints)
    layout(placeable.width, placeable.height) {
        placeable.placeRelative(0, 0)
    }
}
