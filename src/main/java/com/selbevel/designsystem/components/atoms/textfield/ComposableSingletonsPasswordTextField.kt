/*
 * Top-level composable lambdas, each drawing one Material Text with a fixed label or helper
 * string, ready to pass into text field slots.
 */
package com.selbevel.designsystem.components.atoms.textfield

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val passwordTextFieldLambda1: @Composable () -> Unit = {
    Text(text = "Label")
}

internal val passwordTextFieldLambda2: @Composable () -> Unit = {
    Text(text = "Helper text")
}

/**
 * Draws the same text as the first lambda.
 */
internal val passwordTextFieldLambda3: @Composable () -> Unit = {
    Text(text = "Label")
}

internal val passwordTextFieldLambda4: @Composable () -> Unit = {
    Text(text = "Helper text")
}
