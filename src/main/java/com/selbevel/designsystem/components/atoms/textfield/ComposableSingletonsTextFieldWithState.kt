/*
 * Top-level composable lambdas for text field slots: the first four draw Text with literal
 * strings, and the rest pair an address label from string resources with a pencil icon from
 * drawable resources.
 */
package com.selbevel.designsystem.components.atoms.textfield

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.selbevel.designsystem.R

internal val textFieldWithStateLambda1: @Composable () -> Unit = {
    Text(text = "Label")
}

internal val textFieldWithStateLambda2: @Composable () -> Unit = {
    Text(text = "Helper text")
}

internal val textFieldWithStateLambda3: @Composable () -> Unit = {
    Text(text = "Label")
}

internal val textFieldWithStateLambda4: @Composable () -> Unit = {
    Text(text = "Optional")
}

/**
 * stringResource reads through the composition's current resources, so the label follows the
 * active configuration's locale and can only be called during composition.
 */
internal val textFieldWithStateLambda5: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.label_address))
}

/**
 * painterResource loads the drawable as a Painter, and the null contentDescription marks the
 * pencil as decorative for accessibility.
 */
internal val textFieldWithStateLambda6: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_pencil_black_24dp),
        contentDescription = null
    )
}

/**
 * Lambdas 7 through 10 repeat the label-and-icon pair of 5 and 6 as separate instances.
 */
internal val textFieldWithStateLambda7: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.label_address))
}

internal val textFieldWithStateLambda8: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_pencil_black_24dp),
        contentDescription = null
    )
}

internal val textFieldWithStateLambda9: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.label_address))
}

internal val textFieldWithStateLambda10: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_pencil_black_24dp),
        contentDescription = null
    )
}
