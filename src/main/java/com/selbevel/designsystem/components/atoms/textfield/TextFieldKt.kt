/*
 * Themed outlined text field built on Material 3's OutlinedTextField, offered in two overloads.
 * The String overload keeps its own TextFieldValue so that cursor, selection and composition
 * survive between edits. It cuts new text to maxLength, runs it through the filter and hands plain
 * text to the caller, then delegates to the TextFieldValue overload. That overload draws the field
 * with app theme colours, animates the label size on focus or content, and reserves a helper row
 * underneath. Small helpers pick colours from the isError and readOnly flags, and a preview
 * renders several states.
 */
package com.selbevel.designsystem.components.atoms.textfield

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.selbevel.designsystem.foundation.AppColors
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.yellow

/**
 * String-based entry point; it passes all of its own defaults on explicitly, so its singleLine
 * default of false wins over the true default of the overload it calls.
 */
@Composable
public fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle? = null,
    label: @Composable (() -> Unit)? = null,
    helperText: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int = Int.MAX_VALUE,
    filter: InputFilter = InputFilter.none,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Local copy keeps selection and composition; the text itself always follows value.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value)) }
    // The text always comes from the caller's value while cursor and selection come from local
    // state, so if the caller rejects or rewrites an edit, the shown text follows the caller.
    TextField(
        value = textFieldValue.copy(text = value),
        onValueChange = {
            textFieldValue = it
            if (value != textFieldValue.text) {
                // The caller is notified only when the text really changed, so cursor moves and
                // selection changes stay local; trimming happens before filtering, e.g. with
                // maxLength 5 the input "abcdef" becomes "abcde" and then goes to filter, whose
                // result is turned into a String.
                onValueChange(filter.filter(it.text.take(maxLength)).toString())
            }
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        helperText = helperText,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
    )
}

/**
 * Does the drawing; value is passed straight to OutlinedTextField, so this overload applies no
 * length limit or filter of its own.
 */
@Composable
public fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle? = null,
    label: @Composable (() -> Unit)? = null,
    helperText: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Column {
        // Used only when the caller passes no textStyle.
        val largeTextStyle = AppTheme.typography.labels.book16.copy(
            color = AppTheme.colors.colorOnSurface,
        )
        // These colours are computed again on every recomposition from the current flags and fed
        // into the colours block below.
        val disabledTextColor = disabledTextColor(readOnly)
        val disabledBorderColor = disabledBorderColor(isError, readOnly)
        val cursorColor = cursorColor(isError)
        val labelColor = labelColor(isError)
        // Written only by the onFocusChanged callback on the field's modifier; it is read solely
        // to pick the label's target size.
        var isFocused by remember { mutableStateOf(false) }
        // The label text size animates between its focused and unfocused sizes.
        val labelSize by animateFloatAsState(
            targetValue = if (isFocused || value.text.isNotEmpty()) {
                // A field that holds text keeps the focused label size even after it loses focus;
                // only an empty, unfocused field animates back to the unfocused size.
                AppTheme.dimens.textField.labelFocusedSize.value
            } else {
                AppTheme.dimens.textField.labelUnfocusedSize.value
            },
        )
        // fillMaxWidth is added after the caller's modifier, so the field always asks for the full
        // width it is given.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth().onFocusChanged {
                // Recomposition from this state change restarts the label size animation.
                isFocused = it.isFocused
            },
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle ?: largeTextStyle,
            label = {
                CompositionLocalProvider(
                    LocalTextStyle provides AppTheme.typography.labels.book16.copy(
                        color = labelColor,
                        fontSize = labelSize.sp,
                    ),
                ) {
                    // The label slot is always given to OutlinedTextField; when label is null,
                    // this invoke does nothing and the slot stays empty.
                    label?.invoke()
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppTheme.colors.colorOnSurface,
                unfocusedTextColor = AppTheme.colors.colorOnSurface,
                disabledTextColor = disabledTextColor,
                errorTextColor = AppTheme.colors.colorError,
                cursorColor = cursorColor,
                errorCursorColor = AppTheme.colors.colorError,
                selectionColors = TextSelectionColors(
                    handleColor = cursorColor,
                    backgroundColor = yellow.copy(alpha = 0.4f),
                ),
                focusedBorderColor = AppTheme.colors.colorOnSurfaceFocused,
                unfocusedBorderColor = AppTheme.colors.colorOnSurfaceUnfocused,
                disabledBorderColor = disabledBorderColor,
                errorBorderColor = AppTheme.colors.colorError,
                focusedLeadingIconColor = AppTheme.colors.colorOnSurface,
                unfocusedLeadingIconColor = AppTheme.colors.colorOnSurface,
                disabledLeadingIconColor = AppTheme.colors.colorOnSurfaceDisabled,
                errorLeadingIconColor = AppTheme.colors.colorError,
                focusedTrailingIconColor = AppTheme.colors.colorOnSurface,
                unfocusedTrailingIconColor = AppTheme.colors.colorOnSurface,
                disabledTrailingIconColor = AppTheme.colors.colorOnSurface,
                errorTrailingIconColor = AppTheme.colors.colorError,
            ),
        )
        // Fixed spacers around the helper slot keep the same vertical rhythm whether or not helper
        // text is set.
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.xSmall1))
        // Sits outside the OutlinedTextField, so the helper text is laid out below the border
        // rather than inside it.
        HelperSlot(helperText)
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.xSmall2))
    }
}

@Composable
private fun HelperSlot(
    helperText: @Composable (() -> Unit)?,
) {
    if (helperText != null) {
        // The start padding indents the helper text away from the field's left edge.
        Box(modifier = Modifier.padding(start = AppTheme.dimens.padding.medium)) {
            helperText()
        }
    } else {
        // An empty Text still takes up one line of height, so the layout does not jump when helper
        // text appears or goes away.
        Text("")
    }
}

@Composable
private fun disabledTextColor(
    readOnly: Boolean,
): Color = if (readOnly) {
    AppTheme.colors.colorOnSurface
} else {
    AppTheme.colors.colorOnSurfaceDisabled
}

@Composable
private fun disabledBorderColor(
    isError: Boolean,
    readOnly: Boolean,
): Color = if (readOnly && isError) {
    AppColors.colors.colorError
} else {
    AppTheme.colors.colorOnSurfaceDisabled
}

@Composable
private fun cursorColor(
    isError: Boolean,
): Color = if (isError) {
    AppTheme.colors.colorError
} else {
    AppTheme.colors.colorOnSurfaceFocused
}

@Composable
private fun labelColor(
    isError: Boolean,
): Color = if (isError) {
    AppTheme.colors.colorError
} else {
    AppTheme.colors.colorOnSurfaceLabel
}

@Preview
@Composable
private fun TextFieldPreview() = AppTheme {
    Column(modifier = Modifier.background(AppTheme.colors.colorBackground).padding(AppTheme.dimens.padding.large).fillMaxSize()) {
        val text = "Label"
        val helper = "Helper"

        // Each field needs its own remembered state so that typing in the preview updates that
        // field alone.
        val basicValue = remember { mutableStateOf("") }
        TextField(
            value = basicValue.value,
            onValueChange = { basicValue.value = it },
            label = { Text(text) },
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

        val editedValue = remember { mutableStateOf("Some text") }
        TextField(
            value = editedValue.value,
            onValueChange = { editedValue.value = it },
            label = { Text(editedValue.value) },
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

        val focusedBasicValue = remember { mutableStateOf("") }
        TextField(
            value = focusedBasicValue.value,
            onValueChange = { focusedBasicValue.value = it },
            label = { Text(text) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = { Icon(Icons.Default.Clear, contentDescription = null) },
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

        val errorValue = remember { mutableStateOf("") }
        TextField(
            value = errorValue.value,
            onValueChange = { errorValue.value = it },
            label = { Text(text) },
            helperText = { Text(helper) },
            isError = true,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

        val focsuedErrorValue = remember { mutableStateOf("") }
        TextField(
            value = focsuedErrorValue.value,
            onValueChange = { focsuedErrorValue.value = it },
            label = { Text(text) },
            helperText = { Text(helper) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = { Icon(Icons.Default.Clear, contentDescription = null) },
            isError = true,
        )
    }
}
