/*
 * Three Compose button overloads cover different levels of detail, all styled by a ButtonStyle.
 * The command overload reads the command's canExecute flow to decide whether the button is
 * enabled. While loading, it swaps the content for an empty lambda and draws a LoadingWheel over
 * the end of the button. The base overload wraps the Material3 button and supplies ripple and
 * text-style locals, plus colors, border and padding taken from the style. The text overload
 * builds an optional icon, a spacer and a label, then passes them to the command overload.
 * Previews render the command overload once for each style from the parameter provider.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Button as MaterialButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.belnovio.common.command.Command
import com.belnovio.common.util.command
import com.selbevel.designsystem.components.atoms.loading.LoadingWheel
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.buttonPressedRippleTheme
import com.selbevel.designsystem.foundation.button.ButtonStyle
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun Button(
    command: Command,
    style: ButtonStyle,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {

    // collectAsState starts from the StateFlow's current value and recomposes whenever canExecute
    // changes, so the enabled state follows the command without extra wiring.
    val isCommandEnabled by command.canExecute.collectAsState()

    // The caller's modifier goes to the inner button, not to this Box, so the Box wraps the
    // button's size and the wheel overlays the button instead of sitting beside it.
    Box(contentAlignment = Alignment.Center) {
        // While isLoading is true, an empty lambda replaces the content. The label disappears, but
        // the button keeps its padding, shape and modifier sizing. Clicks still call
        // command::execute whenever canExecute is true.
        Button(
            onClick = command::execute,
            modifier = modifier,
            style = style,
            enabled = isCommandEnabled,
            interactionSource = interactionSource,
            content = if (!isLoading) content else {
                {}
            }
        )
        if (isLoading) {
            // Using the style's content color for the wheel's circle makes the spinner match the
            // label colour it replaces. CenterEnd plus end padding places it at the trailing edge.
            LoadingWheel(
                progressColor = Color.Unspecified,
                circleColor = style.styleColors().contentColor,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = AppTheme.dimens.padding.xSmall1),
            )
        }
    }
}

/**
 * The opt-in covers LocalRippleConfiguration and RippleConfiguration, which Material3 marks as
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = AppTheme.shapes.roundedCorner.xxSmall,
    elevation: ButtonElevation? = null,
    rippleTheme: RippleConfiguration = buttonPressedRippleTheme(style),
    textStyle: TextStyle = AppTheme.typography.links.buttonText,
    content: @Composable RowScope.() -> Unit,
) {
    // These locals are set around MaterialButton, so the ripple and text style apply to it. The text
    // style is given again inside, as MaterialButton gives its content its own label style.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleTheme,
        LocalTextStyle provides textStyle,
    ) {
        // Colors and border both come from the style. The border takes enabled, so a style can
        // draw a different border when disabled. Content padding is the medium dimension on all
        // four sides.
        MaterialButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = style.buttonColors(),
            elevation = elevation,
            border = style.border(enabled),
            contentPadding = PaddingValues(AppTheme.dimens.padding.medium),
            interactionSource = interactionSource,
        ) {
            CompositionLocalProvider(LocalTextStyle provides textStyle) {
                content()
            }
        }
    }
}

/**
 * The text overload adds no logic of its own beyond building the content row. Enabling and the
 * loading overlay come from the command overload it calls.
 */
@Composable
fun Button(
    text: String,
    iconPainter: Painter? = null,
    iconTint: Color? = null,
    contentDescription: String? = null,
    command: Command,
    style: ButtonStyle,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    Button(
        command = command,
        modifier = modifier,
        isLoading = isLoading,
        interactionSource = interactionSource,
        style = style
    ) {
        // The icon and its trailing spacer appear only when a painter is given. Without a painter,
        // the row holds only the text, with no leading gap.
        iconPainter?.let {
            // A null iconTint falls back to the style's content color, so the icon matches the
            // label. A null contentDescription leaves the icon without an accessibility label.
            Icon(
                painter = iconPainter,
                contentDescription = contentDescription,
                tint = iconTint ?: style.styleColors().contentColor
            )
            Spacer(modifier = Modifier.width(AppTheme.dimens.padding.small))
        }
        Text(text = text)
    }
}

@Preview
@Composable
fun ButtonPreview(
    @PreviewParameter(ButtonPreviewParameterProvider::class) buttonStyle: ButtonStyle,
) {
    AppTheme {
        Surface(color = AppTheme.colors.colorBackground) {
            // The no-op action means tapping the preview does nothing. Enablement depends only on
            // the default canExecute of command.
            val command = command(
                action = { },
            )
            // The empty content shows only the style's shape, colors, border and padding at full
            // width.
            Button(
                command = command,
                style = buttonStyle,
                modifier = Modifier
                    .padding(AppTheme.dimens.padding.xSmall1)
                    .fillMaxWidth()
            ) {}
        }
    }
}

@Preview
@Composable
fun ButtonDisabledPreview(
    @PreviewParameter(ButtonPreviewParameterProvider::class) buttonStyle: ButtonStyle,
) {

    AppTheme {
        Surface(color = AppTheme.colors.colorBackground) {
            // A canExecute flow fixed at false keeps the button disabled, which shows the style's
            // disabled colors and the border from border(false).
            val command = command(
                action = { },
                canExecute = MutableStateFlow(false)
            )
            Button(
                command = command,
                style = buttonStyle,
                modifier = Modifier
                    .padding(AppTheme.dimens.padding.xSmall1)
                    .fillMaxWidth()
            ) {
            }
        }
    }
}

@Preview
@Composable
fun ButtonWithLoadingPreview() {
    AppTheme {

    }
}

@Preview
@Composable
fun ButtonWithIconLoadingPreview() {
    AppTheme {

    }
}

@Preview
@Composable
fun ButtonWithIconPreview() {
    AppTheme {

    }
}

@Preview
@Composable
fun ButtonWithoutIconPreview() {
    AppTheme {

    }
}
