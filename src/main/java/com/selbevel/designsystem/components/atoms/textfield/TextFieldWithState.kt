/*
 * Binds an InputField state holder to the design-system text fields. Each field collects the
 * holder's input and error flows as Compose state, sends edits back through set, and shows a
 * column of error messages in place of the helper whenever errors exist. After the field is drawn,
 * two listeners trigger validation: one fires when focus is lost, the other when the keyboard
 * closes while the field is still focused. Both listeners need the same interaction source that is
 * passed to the inner field, so they see its focus events. StaticTextField is TextField with
 * enabled fixed to false.
 */
package com.selbevel.designsystem.components.atoms.textfield

import android.content.res.Resources
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belnovio.common.R
import com.belnovio.common.compose.inputfield.InputField
import com.belnovio.common.util.resources
import com.belnovio.common.validation.validator.EmailValidator
import com.belnovio.common.validation.validator.NotEmptyValidator
import com.belnovio.common.validation.validator.TextLengthValidator
import com.selbevel.designsystem.foundation.AppTheme
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
private fun ErrorText(message: (Resources) -> String) {
    // The message is a function of Resources, so the string is looked up at render time from the
    // current resources rather than stored when validation runs.
    Text(
        text = message(resources()),
        style = AppTheme.typography.mobile.body12.copy(
            color = AppTheme.colors.colorError
        ),
    )
}

@Composable
private fun Errors(errors: List<(Resources) -> String>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.xSmall1),
        horizontalAlignment = Alignment.Start
    ) {
        // Messages are drawn one Text per error, in list order, spaced by the xSmall1 padding; an
        // empty list yields an empty column.
        errors.forEach { message -> ErrorText(message) }
    }
}

// Validates the field once the keyboard gets hidden while the field is focused.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OnKeyboardDismissed(inputField: InputField<String>, isFocused: Boolean) {
    val isVisible = WindowInsets.isImeVisible
    // Holds the keyboard visibility seen on the previous composition; starting it at the current
    // value means the first composition is never read as a dismissal.
    var wasVisible by remember { mutableStateOf(isVisible) }

    // The comparison must happen before wasVisible is overwritten. Example: the keyboard was
    // shown, so wasVisible is true; the user hides it and recomposition sees isVisible false while
    // focused, so validate runs once; wasVisible then becomes false, so later recompositions do
    // not validate again.
    SideEffect {
        if (!isVisible && wasVisible && isFocused) {
            inputField.validate()
        }
        wasVisible = isVisible
    }
}

@Composable
fun <T> OnUnFocus(
    interactionSource: MutableInteractionSource,
    inputField: InputField<T>
) {
    // Keyed on the interaction source, so passing a different source restarts collection;
    // launchIn(this) ties the collector to the effect's scope, which ends when this call leaves
    // composition. Every Unfocus interaction triggers validate.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions
            .filterIsInstance<FocusInteraction.Unfocus>()
            .onEach {
                inputField.validate()
            }
            .launchIn(this)
    }
}

@Composable
fun PasswordTextField(
    inputField: InputField<String>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    config: TextFieldConfig = TextFieldConfig()
) {
    val inputText by inputField.input.collectAsState()
    val errors by inputField.errors.collectAsState()
    // Derived from the same source handed to the inner field, and feeds the keyboard check so
    // validation on dismissal only happens for the field that has focus.
    val isFocused by interactionSource.collectIsFocusedAsState()

    PasswordTextField(
        value = inputText.orEmpty(),
        onValueChange = { inputField.set(config.inputFilter.filter(it.take(config.maxCharacter)).toString()) },
        modifier = modifier,
        enabled = enabled,
        textStyle = config.textStyle,
        label = config.label,
        helper = helperOrError(errors, config.helper),
        leading = config.leading,
        isError = errors.isNotEmpty(),
        keyboardOptions = config.keyboardOptions,
        keyboardActions = config.keyboardActions,
        singleLine = config.singleLine,
        maxLines = config.maxLines,
        interactionSource = interactionSource,
    )

    // Both listeners are added after the field so they observe the interaction source it uses;
    // focus loss and keyboard dismissal each call validate independently.
    OnUnFocus(interactionSource, inputField)
    OnKeyboardDismissed(inputField, isFocused)
}


@Composable
fun StaticTextField(
    inputField: InputField<String>,
    modifier: Modifier = Modifier,
    config: TextFieldConfig = TextFieldConfig(
        textStyle = AppTheme.typography.mobile.body13,
        singleLine = true
    )
){
    // The caller cannot enable the field; the default config gives body13 text on a single line.
    TextField(
        inputField = inputField,
        modifier = modifier,
        enabled = false,
        config = config,
    )
}

@Composable
fun TextField(
    inputField: InputField<String>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    config: TextFieldConfig = TextFieldConfig()
) {
    // Lifecycle-aware collection, so the flows are only collected while the lifecycle is at least
    // started.
    val inputText by inputField.input.collectAsStateWithLifecycle()
    val errors by inputField.errors.collectAsStateWithLifecycle()
    val isFocused by interactionSource.collectIsFocusedAsState()

    TextField(
        value = inputText.orEmpty(),
        onValueChange = { inputField.set(it) },
        modifier = modifier,
        enabled = enabled,
        textStyle = config.textStyle,
        label = config.label,
        helperText = helperOrError(errors, config.helper),
        leadingIcon = config.leading,
        trailingIcon = config.trailing,
        isError = errors.isNotEmpty(),
        visualTransformation = config.visualTransformation,
        keyboardOptions = config.keyboardOptions,
        keyboardActions = config.keyboardActions,
        singleLine = config.singleLine,
        readOnly = config.isReadOnly,
        maxLines = config.maxLines,
        maxLength = config.maxCharacter,
        filter = config.inputFilter,
        interactionSource = interactionSource,
    )

    OnUnFocus(interactionSource, inputField)
    OnKeyboardDismissed(inputField, isFocused)
}

@Composable
private fun helperOrError(
    errors: List<(Resources) -> String>,
    helper: @Composable (() -> Unit)?
): (@Composable () -> Unit)? {
    // Errors take priority over the helper. With errors present a new composable wrapping Errors
    // is returned; otherwise the configured helper is returned, which may be null, meaning no
    // helper content.
    return if (errors.isNotEmpty()) {{ Errors(errors) }} else helper
}

@PreviewComponent
@Composable
private fun TextFieldBindingPreview() {
    // Starts empty with a NotEmptyValidator; both fields below share this one holder, so edits and
    // errors in one appear in the other.
    val inputField = InputField(initialInput = "")
    inputField.addValidator(NotEmptyValidator())

    AppTheme {
        Column(
            modifier = Modifier.padding(AppTheme.dimens.padding.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextField(
                inputField = inputField,
                modifier = Modifier.fillMaxWidth(),
                config = TextFieldConfig(
                    label = { Text("Your name") },
                    helper = { Text("We'll use this to select the best shipping method") }
                )
            )

            // 2. Default - With visual helper or error
            TextField(
                inputField = inputField,
                modifier = Modifier.fillMaxWidth(),
                config = TextFieldConfig(
                    label = { Text("Your name") },
                    helper = { Text("We'll use this to select the best shipping method") }
                )
            )
        }
    }
}

@PreviewComponent
@Composable
private fun StaticTextFieldPreview() {
    val inputField = InputField(initialInput = "We'll use this to select the best shipping method")
    val address = InputField(initialInput = "Example House, Sample Road,\nExampletown, Countyshire,\nAB1 2CD")
    val errorInputField = InputField(initialInput = "email")
    errorInputField.addValidator(EmailValidator())
    errorInputField.addValidator(TextLengthValidator(R.string.error_field_generic, length = 8))
    // Validation runs before composition, so the third static field opens already showing whatever
    // errors the email and length validators report for this input.
    errorInputField.validate()

    AppTheme {
        Column(
            modifier = Modifier.padding(AppTheme.dimens.padding.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1. Default - No Helper
            StaticTextField(
                inputField = inputField,
                config = TextFieldConfig(
                    label = { Text("Your name") },
                    trailing = { Text("Edit") },
                    singleLine = true,

                    )
            )

            // 2. Default - No Helper
            StaticTextField(
                inputField = address,
                config = TextFieldConfig(
                    label = { Text("Address") },
                    trailing = { Text("Edit", modifier = Modifier.padding(end = AppTheme.dimens.padding.dp1)) },
                    singleLine = true
                )
            )

            // 3. Default - No Helper
            StaticTextField(
                inputField = errorInputField,
                config = TextFieldConfig(
                    label = { Text("Your name") },
                    trailing = { Text("Edit", modifier = Modifier.padding(end = AppTheme.dimens.padding.dp1)) },
                    singleLine = true
                )
            )
        }
    }
}
