/*
 * Supplies the checked and enabled combinations that the switch preview renders, one preview each.
 */
package com.selbevel.designsystem.components.atoms.switch_

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class SwitchPreviewParameterProvider : PreviewParameterProvider<SwitchPreviewConfig> {
    /**
     * Covers all four checked and enabled pairs, including both disabled colour variants.
     */
    override val values: Sequence<SwitchPreviewConfig> = sequenceOf(
        SwitchPreviewConfig(checked = true, enabled = true),
        SwitchPreviewConfig(checked = true, enabled = false),
        SwitchPreviewConfig(checked = false, enabled = true),
        SwitchPreviewConfig(checked = false, enabled = false),
    )
}
