/*
 * Draws a text-only link button in Compose on top of a Material3 Button, in two layers. The
 * command overload reads its enabled state from the command's canExecute flow and can lay a
 * loading wheel over a hidden label. It then hands off to the callback overload, which gathers the
 * pressed state from the shared interaction source and builds the row content. That row always
 * draws a thin underline, draws a thicker one while pressed, and places an optional icon on either
 * side. When disabled, the underline and icon tint switch to the disabled surface color.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.belnovio.common.command.Command
import com.belnovio.common.compose.underline
import com.selbevel.designsystem.R
import com.selbevel.designsystem.components.atoms.loading.LoadingWheel
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.linkPressedRippleTheme
import com.selbevel.designsystem.foundation.typography.Links
import com.selbevel.designsystem.util.IconAlignment
import kotlin.Pair

/**
 * Wraps the callback overload so a Command drives both the click (execute) and the enabled flag;
 * loading changes only what is drawn, not the enabled value passed down.
 */
@Composable
fun LinkButton(
    command: Command,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    text: String,
    loading: Boolean = false,
    config: LinkButtonConfig = LinkButtonConfig.defaults(),
) {
    // collectAsState() without an initial value reads the flow's current value, so the button
    // recomposes whenever canExecute changes.
    val isEnabled by command.canExecute.collectAsState()

    // The Box sizes itself to the button, because the faded label still takes up its full layout
    // space, and lets the wheel sit over it.
    Box(
        modifier = modifier,
    ) {
        LinkButton(
            onClick = { command.execute() },
            // The label stays in place but is hidden while the loading wheel is shown.
            modifier =
                Modifier
                    .alpha(
                        alpha = if (loading) 0f else 1f,
                    ),
            interactionSource = interactionSource,
            text = text,
            enabled = isEnabled,
            config = config,
        )
        // With loading true the label's alpha is 0, so only this wheel shows, centered over the
        // space the label still occupies.
        if (loading) {
            // Drawn with a transparent color and the surface label color; the end padding moves it
            // off exact center.
            LoadingWheel(
                Color.Transparent,
                AppTheme.colors.colorOnSurfaceLabel,
                Modifier
                    .align(Alignment.Center)
                    .padding(end = AppTheme.dimens.padding.xSmall1),
            )
        }
    }
}

/**
 * A button component that displays text labels styled as links.
 *
 * The button can display an optional icon on the left or right side, and the text content
 * can be styled as small text. The button visually underlines the text when pressed, and
 * the underline color can be customized.
 *
 * @param onClick The callback to be invoked when the button is clicked.
 * @param modifier The modifier to be applied to the button.
 * @param interactionSource The [InteractionSource] for managing the button's interaction state (like pressed).
 * @param colors Optional [ButtonColors] to customize the button's container and content colors. Defaults to design system defaults.
 * @param text The text label to display.
 * @param enabled Controls the enabled state of the button. When `false`, the button is not clickable,
 *  and its appearance (including text and icon color) may change. Defaults to `true`.
 * @param config Configuration for the text link button's appearance and behavior.
 *
 */
@Composable
fun LinkButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors? = null,
    text: String,
    enabled: Boolean = true,
    config: LinkButtonConfig = LinkButtonConfig.defaults(),
) {
    // This is true only if the same interactionSource instance also goes to Button below, which
    // reports presses into it; a separate instance would never mark the button as pressed.
    val isPressed by interactionSource.collectIsPressedAsState()

    // The ripple configuration applies to the Button's press indication inside this scope.
    CompositionLocalProvider(
        LocalRippleConfiguration provides linkPressedRippleTheme(),
        LocalTextStyle provides AppTheme.typography.links.textLink13,
    ) {
        // Transparent container colors and a 0dp border leave only the text, icon and underlines
        // visible; a caller-supplied colors value replaces the whole default set.
        Button(
            onClick = onClick,
            modifier = modifier.wrapContentWidth().wrapContentHeight(),
            enabled = enabled,
            shape = AppTheme.shapes.roundedCorner.xxSmall,
            colors =
                colors ?: ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = AppTheme.colors.colorOnSurface,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = AppTheme.colors.colorOnSurfaceDisabled,
                ),
            border = BorderStroke(0.dp, Color.Unspecified),
            contentPadding = PaddingValues(AppTheme.dimens.padding.medium),
            interactionSource = interactionSource,
            content = textLinkContent(text, isPressed, enabled, config),
        )
    }
}

/**
 * Returns a lambda that captures the current isPressed and enabled values; LinkButton calls it on
 * each recomposition, so a press change builds fresh content with the new values.
 */
@Composable
private fun textLinkContent(
    text: String,
    isPressed: Boolean,
    enabled: Boolean,
    config: LinkButtonConfig,
): @Composable RowScope.() -> Unit =
    {
        Row(
            modifier = Modifier
                .underline(
                    height = 1.dp,
                    color = underLineColor(enabled, config.lineColor),
                )
                .then(
                    onPressedModifier(isPressed, config.lineColor),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left side puts the icon before its spacer and right side puts the spacer first, so
            // the gap always sits between text and icon.
            if (shouldShowIcon(config, IconAlignment.LEFT)) {
                LinkIcon(config.icon, enabled, config.iconColor)
                Spacer(modifier = Modifier.width(AppTheme.dimens.padding.xSmall1))
            }

            Text(
                text = text,
                style = textLinkTextStyle(AppTheme.typography.links, config.isSmall),
            )

            if (shouldShowIcon(config, IconAlignment.RIGHT)) {
                Spacer(modifier = Modifier.width(AppTheme.dimens.padding.xSmall1))
                LinkIcon(config.icon, enabled, config.iconColor)
            }
        }
    }

/**
 * Chooses the base underline color. For example, with enabled false the result is the disabled
 * color whatever lineColor is set, and with enabled true it is the lineColor unchanged.
 */
@Composable
fun underLineColor(
    enabled: Boolean,
    color: Color,
): Color =
    if (!enabled) {
        AppTheme.colors.colorOnSurfaceDisabled
    } else {
        color
    }

/**
 * isSmall true picks textLink13; false picks the larger buttonText style.
 */
@Composable
private fun textLinkTextStyle(
    links: Links,
    small: Boolean,
): TextStyle =
    if (small) {
        links.textLink13
    } else {
        links.buttonText
    }

/**
 * Both checks must hold, so withIcon false hides the icon whatever iconAlignment is set, and each
 * side tests only its own alignment.
 */
private fun shouldShowIcon(
    config: LinkButtonConfig,
    align: IconAlignment,
): Boolean = config.withIcon && config.iconAlignment == align

/**
 * icon is a drawable resource id; the image is decorative (no content description) and is tinted
 * with the given color, or the disabled color when not enabled.
 */
@Composable
private fun LinkIcon(
    icon: Int,
    enabled: Boolean,
    color: Color,
) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(AppTheme.dimens.button.linkIconSize),
        colorFilter = if (enabled) {
            ColorFilter.tint(color)
        } else {
            ColorFilter.tint(AppTheme.colors.colorOnSurfaceDisabled)
        },
    )
}

/**
 * While pressed, a 3dp underline in the config's lineColor is chained after the 1dp one; otherwise
 * the plain Modifier adds nothing.
 */
private fun onPressedModifier(isPressed: Boolean, color: Color): Modifier =
    if (isPressed) {
        Modifier.underline(
            height = 3.dp,
            color = color,
        )
    } else {
        Modifier
    }

/**
 * Each parameter pair gives a config (first) and the enabled flag (second); the label stays
 * "enabled" for every case.
 */
@Composable
@Preview
private fun LinkButtonPreview(
    @PreviewParameter(provider = LinkButtonPreviewParameterProvider::class) properties: Pair<LinkButtonConfig, Boolean>,
) {
    AppTheme {
        LinkButton(
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
            text = "enabled",
            enabled = properties.second,
            config = properties.first,
        )
    }
}

/**
 * Shows a small link with a trailing location icon and a secondary-colored underline.
 */
@Composable
@Preview
private fun LinkButtonUseMyLocationPreview() {
    AppTheme {
        LinkButton(
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
            config = LinkButtonConfig(
                isSmall = true,
                withIcon = true,
                icon = R.drawable.ic_my_location,
                iconColor = AppTheme.colors.colorOnSurface,
                iconAlignment = IconAlignment.RIGHT,
                lineColor = AppTheme.colors.colorSecondary,
            ),
            text = "Use my Location",
            enabled = true,
        )
    }
}

/**
 * With loading true the label is invisible and only the wheel shows, while the enabled state comes
 * from the preview command's canExecute.
 */
@Composable
@Preview
private fun LinkButtonWithLoadingPreview() {
    AppTheme {
        LinkButton(
            command = LoadingCommand(isLoading = true),
            modifier = Modifier.fillMaxWidth(),
            text = "Loading",
            loading = true,
            config = LinkButtonConfig(
                isSmall = true,
                withIcon = true,
                icon = R.drawable.ic_my_location,
                iconColor = AppTheme.colors.colorOnSurface,
                iconAlignment = IconAlignment.RIGHT,
                lineColor = AppTheme.colors.colorSecondary,
            ),
        )
    }
}
