package com.selbevel.designsystem.components.atoms.button

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppColors
import com.selbevel.designsystem.util.IconAlignment

/**
 * Each preview value pairs a config with a Boolean flag; the first four entries show the icon and
 * the last four repeat the same shapes without it.
 */
internal class LinkButtonPreviewParameterProvider : PreviewParameterProvider<Pair<LinkButtonConfig, Boolean>> {
    /**
     * Every entry overrides withIcon, iconAlignment and isSmall, so only the icon, icon colour
     * and line colour here actually reach the previews.
     */
    private val defaults = LinkButtonConfig(
        withIcon = false,
        icon = R.drawable.ic_arrow_forward_ios_black_24dp,
        iconColor = AppColors.colors.colorOnSurface,
        iconAlignment = IconAlignment.RIGHT,
        isSmall = false,
        lineColor = AppColors.colors.colorSecondary
    )

    /**
     * Per withIcon state: right at full size, right small, left small, then right small with the
     * flag false.
     */
    override val values: Sequence<Pair<LinkButtonConfig, Boolean>> = sequenceOf(
        defaults.copy(withIcon = true, iconAlignment = IconAlignment.RIGHT, isSmall = false) to true,
        defaults.copy(withIcon = true, iconAlignment = IconAlignment.RIGHT, isSmall = true) to true,
        defaults.copy(withIcon = true, iconAlignment = IconAlignment.LEFT, isSmall = true) to true,
        defaults.copy(withIcon = true, iconAlignment = IconAlignment.RIGHT, isSmall = true) to false,
        defaults.copy(withIcon = false, iconAlignment = IconAlignment.RIGHT, isSmall = false) to true,
        defaults.copy(withIcon = false, iconAlignment = IconAlignment.RIGHT, isSmall = true) to true,
        defaults.copy(withIcon = false, iconAlignment = IconAlignment.LEFT, isSmall = true) to true,
        defaults.copy(withIcon = false, iconAlignment = IconAlignment.RIGHT, isSmall = true) to false,
    )
}
