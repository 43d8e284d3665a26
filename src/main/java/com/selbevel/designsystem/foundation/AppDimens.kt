/*
 * Holds the design system's fixed sizes as immutable data classes whose defaults give the standard
 * values in dp and sp. AppDimens keeps one default instance of each nested group, so a caller
 * reads a size as a path such as padding.medium (16.dp). Every parameter has a default, so a
 * variant needs only the groups or values that change.
 */
package com.selbevel.designsystem.foundation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * As a data class, copy(padding = Padding(medium = 20.dp)) replaces that one value and keeps every
 * other default.
 */
data class AppDimens(
    val button: Button = Button(),
    val padding: Padding = Padding(),
    val fontSize: FontSize = FontSize(),
    val iconSize: IconSize = IconSize(),
    val textField: TextField = TextField(),
    val divider: Divider = Divider(),
    val card: Card = Card(),
    val pageIndicator: PageIndicator = PageIndicator(),
    val productItem: ProductItem = ProductItem(),
) {
    data class Button(
        val elevation: Dp = 2.dp,
        val iconButtonSize: Dp = 40.dp,
        val outlinedBorderWidth: Dp = 2.dp,
        val linkIconSize: Dp = 12.dp,
    )

    /**
     * Values fall strictly from xLarge6 at 80.dp to dp1 at 1.dp, so a larger name always means a
     * wider gap.
     */
    data class Padding(
        val xLarge6: Dp = 80.dp,
        val xLarge5: Dp = 72.dp,
        val xLarge4: Dp = 64.dp,
        val xLarge3: Dp = 56.dp,
        val xLarge2: Dp = 48.dp,
        val xLarge1: Dp = 32.dp,
        val large: Dp = 24.dp,
        val medium: Dp = 16.dp,
        val small: Dp = 8.dp,
        val xSmall1: Dp = 4.dp,
        val xSmall2: Dp = 2.dp,
        val dp1: Dp = 1.dp,
    )

    /**
     * These are sp values, so Compose scales them with the user's font-size setting, while dp
     * values here do not scale.
     */
    data class FontSize(
        val size36: TextUnit = 36.sp,
        val size32: TextUnit = 32.sp,
        val size24: TextUnit = 24.sp,
        val size20: TextUnit = 20.sp,
        val size16: TextUnit = 16.sp,
        val size14: TextUnit = 14.sp,
        val size12: TextUnit = 12.sp,
    )

    data class LineHeight(
        val height32: TextUnit = 32.sp,
        val height22: TextUnit = 22.sp,
        val height20: TextUnit = 20.sp,
        val height18: TextUnit = 18.sp,
        val height16: TextUnit = 16.sp,
        val height14: TextUnit = 14.sp,
    )

    data class IconSize(
        val size120: Dp = 120.dp,
        val size80: Dp = 80.dp,
        val size64: Dp = 64.dp,
        val size48: Dp = 48.dp,
        val size44: Dp = 44.dp,
        val size38: Dp = 38.dp,
        val size36: Dp = 36.dp,
        val size24: Dp = 24.dp,
        val size18: Dp = 18.dp,
        val size16: Dp = 16.dp,
        val size12: Dp = 12.dp,
    )

    /**
     * The label sizes of 12.sp and 16.sp equal FontSize.size12 and size16 but are set separately,
     * so changing one group leaves the other as it is.
     */
    data class TextField(
        val labelFocusedSize: TextUnit = 12.sp,
        val labelUnfocusedSize: TextUnit = 16.sp,
        val textFieldHeight: Dp = 60.dp,
    )

    data class Divider(
        val thickness1dp: Dp = 1.dp,
    )

    data class Card(
        val maxWidth: Dp = 442.dp,
    )

    data class PageIndicator(
        val size: Dp = 8.dp,
    )

    data class ProductItem(
        val trailingTextMinWidth: Dp = 56.dp,
    )
}
