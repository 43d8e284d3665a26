/*
 * Top-level composable lambdas that each draw one Material Icon, alternating the filled Visibility
 * and VisibilityOff vectors, as suits a show-or-hide password toggle slot.
 */
package com.selbevel.designsystem.components.atoms.textfield

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable

/**
 * A null contentDescription marks the icon as decorative, so accessibility services announce
 * nothing for it and any label must come from the enclosing control.
 */
internal val textFieldLambda1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Visibility,
        contentDescription = null
    )
}

internal val textFieldLambda2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.VisibilityOff,
        contentDescription = null
    )
}

/**
 * Renders the same as the first lambda, as a separate instance.
 */
internal val textFieldLambda3: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Visibility,
        contentDescription = null
    )
}

internal val textFieldLambda4: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.VisibilityOff,
        contentDescription = null
    )
}
