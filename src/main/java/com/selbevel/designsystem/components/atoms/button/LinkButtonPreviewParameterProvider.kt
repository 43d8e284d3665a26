package com.selbevel.designsystem.components.atoms.button

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppColors
import com.selbevel.designsystem.util.IconAlignment

/**
 * Each preview value pairs a config with a Boolean flag; the first four entries are enabled and
 * the last four repeat the same shapes disabled.
 */
private class LinkButtonPreviewParameterProvider : PreviewParameterProvider<Pair<LinkButtonConfig, Boolean>> {
    /**
     * Every entry overrides enabled, iconAlignment and underline, so only the icon, icon colour
     * and text colour here actually reach the previews.
     */
    private val defaults = LinkButtonConfig(
        enabled = false,
        iconRes = R.drawable.ic_arrow_forward_ios_black_24dp,
        iconColor = AppColors.colors.colorOnSurface,
        iconAlignment = IconAlignment.RIGHT,
        underline = false,
        textColor = AppColors.colors.colorSecondary
    )

    /**
     * Per enabled state: right without underline, right underlined, left underlined, then right
     * underlined with the flag false.
     */
    override val values: Sequence<Pair<LinkButtonConfig, Boolean>> = sequenceOf(
        defaults.copy(enabled = true, iconAlignment = IconAlignment.RIGHT, underline = false) to true,
        defaults.copy(enabled = true, iconAlignment = IconAlignment.RIGHT, underline = true) to true,
        defaults.copy(enabled = true, iconAlignment = IconAlignment.LEFT, underline = true) to true,
        defaults.copy(enabled = true, iconAlignment = IconAlignment.RIGHT, underline = true) to false,
        defaults.copy(enabled = false, iconAlignment = IconAlignment.RIGHT, underline = false) to true,
        defaults.copy(enabled = false, iconAlignment = IconAlignment.RIGHT, underline = true) to true,
        defaults.copy(enabled = false, iconAlignment = IconAlignment.LEFT, underline = true) to true,
        defaults.copy(enabled = false, iconAlignment = IconAlignment.RIGHT, underline = true) to false,
    )
}
