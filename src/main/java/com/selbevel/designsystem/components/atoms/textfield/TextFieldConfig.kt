package com.selbevel.designsystem.components.atoms.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Configuration class for [TextField]
 * @property textStyle [TextStyle?] : Style configuration for text/content inside the[TextField] body
 * @property label [@Composable (() -> Unit)?] : Label before [TextField] for its purpose
 * @property helper [@Composable (() -> Unit)?] : Helper text/info shown after[TextField]
 * @property leading [@Composable (() -> Unit)?] : Leading aka the icon at start before text content inside [TextField]
 * @property trailing [@Composable (() -> Unit)?] : Trailing aka the icon at end after text content inside [TextField]
 * @property visualTransformation [VisualTransformation] : Used for transforming value inside [TextField],
 * i.e:  [PasswordVisualTransformation] used to transform text value eg: abc123 to ***** for masking
 * @property keyboardOptions [KeyboardOptions] : Used to set keyboard type and what action button to show in manual type keyboard
 * @property keyboardActions [KeyboardActions] : Used to define custom action when action button of keyboard got clicked
 * according to set [KeyboardOptions]
 * @property isReadOnly [Boolean] : used to mark field as readonly
 * @property singleLine [Boolean] : enables/disables multiline support
 * @property maxLines [Int] : sets limit for max number of lines for text
 * @property maxCharacter [Int] : sets limit for max number of character allowed
 * @property inputFilter [InputFilter] : sets input filter for character field
 * */
data class TextFieldConfig(
    val textStyle: TextStyle? = null,
    val label: (@Composable (() -> Unit))? = null,
    val helper: (@Composable (() -> Unit))? = null,
    val leading: (@Composable (() -> Unit))? = null,
    val trailing: (@Composable (() -> Unit))? = null,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val isReadOnly: Boolean = false,
    val singleLine: Boolean = false,
    val maxLines: Int = Int.MAX_VALUE,
    val maxCharacter: Int = Int.MAX_VALUE,
    val inputFilter: InputFilter = InputFilter.none
)
