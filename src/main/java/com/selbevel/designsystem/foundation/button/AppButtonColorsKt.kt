/*
 * Defines the shared color presets that the button type enums pick from, each pairing a container
 * with a content color and keeping the disabled defaults. As top-level vals, they read
 * AppColors.colors once, when this file's class is initialized, not on each composition.
 */
@file:JvmName("AppButtonColorsKt")

package com.selbevel.designsystem.foundation.button

import com.selbevel.designsystem.foundation.AppColors
import com.selbevel.designsystem.foundation.yellow

/**
 * This is the only preset whose container comes from the standalone yellow value rather than
 * AppColors.
 */
val AddToBasketButtonColors: AppButtonColors = AppButtonColors(
    containerColor = yellow,
    contentColor = AppColors.colors.colorSecondary,
)

val PrimaryButtonColors: AppButtonColors = AppButtonColors(
    containerColor = AppColors.colors.colorPrimary,
    contentColor = AppColors.colors.colorOnPrimary,
)

val SecondaryButtonColors: AppButtonColors = AppButtonColors(
    containerColor = AppColors.colors.colorSecondary,
    contentColor = AppColors.colors.colorOnSecondary,
)

val TertiaryButtonColors: AppButtonColors = AppButtonColors(
    containerColor = AppColors.colors.colorOnSurface,
    contentColor = AppColors.colors.colorSurface,
)

val DestructiveButtonColors: AppButtonColors = AppButtonColors(
    containerColor = AppColors.colors.colorError,
    contentColor = AppColors.colors.colorOnError,
)
