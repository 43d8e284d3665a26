/*
 * Supplies the checkbox previews with all four combinations of checked and enabled, each using the
 * config's default label text.
 */
package com.selbevel.designsystem.components.atoms.checkbox

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class CheckBoxPreviewParameterProvider : PreviewParameterProvider<CheckBoxPreviewConfig> {
    /**
     * Order is checked-enabled, checked-disabled, unchecked-enabled, unchecked-disabled; the
     * preview renders one frame per entry.
     */
    override val values: Sequence<CheckBoxPreviewConfig> = sequenceOf(
        CheckBoxPreviewConfig(
            checked = true,
            enabled = true,
        ),
        CheckBoxPreviewConfig(
            checked = true,
            enabled = false,
        ),
        CheckBoxPreviewConfig(
            checked = false,
            enabled = true,
        ),
        CheckBoxPreviewConfig(
            checked = false,
            enabled = false,
        ),
    )
}
