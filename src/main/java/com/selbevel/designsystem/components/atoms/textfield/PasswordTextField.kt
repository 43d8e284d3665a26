/*
 * Wraps the design system TextField as a password input whose text stays masked until the user
 * taps the trailing button. The visibility flag lives inside this composable, not with the caller.
 * Every other parameter passes straight through, except that helper and leading go to helperText
 * and leadingIcon.
 */
package com.selbevel.designsystem.components.atoms.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.selbevel.designsystem.R

/**
 * A [TextField] that masks its text, with a trailing button that shows or hides it.
 */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle? = null,
    label: @Composable (() -> Unit)? = null,
    helper: @Composable (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Starts masked. rememberSaveable keeps the choice across recomposition and across
    // configuration changes or saved-state restoration, so rotating the screen doesn't hide text
    // the user chose to reveal.
    var isPasswordVisible by rememberSaveable { mutableStateOf(false) }

    // One flag drives the icon, its description and visualTransformation below, so they can't
    // disagree: when it is true the text shows plainly and the button offers to hide it.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        label = label,
        helperText = helper,
        leadingIcon = leading,
        trailingIcon = {
            IconButton(onClick = { isPasswordVisible = !isPasswordVisible }, enabled = enabled) {
                // The icon shows what a tap will do, not the current state: ic_visibility_off
                // while the text is visible, ic_visibility while it is masked. The button is
                // disabled along with the field, so the text can't be revealed while the field is
                // disabled.
                Icon(
                    painter = painterResource(
                        if (isPasswordVisible) R.drawable.ic_visibility_off_black_24dp else R.drawable.ic_visibility_black_24dp
                    ),
                    contentDescription = stringResource(
                        if (isPasswordVisible) {
                            // The spoken description follows the same flag, so a screen reader
                            // announces the action a tap will take.
                            R.string.password_text_field_hide_password_content_description
                        } else {
                            R.string.password_text_field_show_password_content_description
                        }
                    ),
                )
            }
        },
        isError = isError,
        visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
    )
}
