/*
 * Supplies the button styles that Compose previews iterate over, so a preview using this provider
 * renders once per listed style. Filled, Outlined and Inverted styles come first, grouped by type.
 * Then each SpecialUse colour appears twice: first with its boolean argument true, then false.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.selbevel.designsystem.foundation.button.ButtonStyle
import com.selbevel.designsystem.foundation.button.Filled
import com.selbevel.designsystem.foundation.button.FilledButtonType
import com.selbevel.designsystem.foundation.button.Inverted
import com.selbevel.designsystem.foundation.button.InvertedButtonType
import com.selbevel.designsystem.foundation.button.Outlined
import com.selbevel.designsystem.foundation.button.OutlinedButtonType
import com.selbevel.designsystem.foundation.button.SpecialUse
import com.selbevel.designsystem.foundation.button.SpecialUseButtonType

/**
 * Being internal, it can only feed previews inside this module.
 */
internal class ButtonPreviewParameterProvider : PreviewParameterProvider<ButtonStyle> {
    /**
     * Previews render in this order. A style left out here is never previewed, and a repeated
     * entry renders twice, so new style types or enum values must be added by hand.
     */
    override val values: Sequence<ButtonStyle> = sequenceOf(
        Filled(FilledButtonType.ATB),
        Filled(FilledButtonType.PRIMARY),
        Filled(FilledButtonType.SECONDARY),
        Filled(FilledButtonType.TERTIARY),
        Filled(FilledButtonType.DESTRUCTIVE),
        Outlined(OutlinedButtonType.PRIMARY),
        Outlined(OutlinedButtonType.SECONDARY),
        Outlined(OutlinedButtonType.TERTIARY),
        Inverted(InvertedButtonType.PRIMARY),
        Inverted(InvertedButtonType.SECONDARY),
        Inverted(InvertedButtonType.TERTIARY),
        SpecialUse(SpecialUseButtonType.WOB_GREEN, true),
        SpecialUse(SpecialUseButtonType.PINK, true),
        SpecialUse(SpecialUseButtonType.YELLOW, true),
        SpecialUse(SpecialUseButtonType.RUST, true),
        SpecialUse(SpecialUseButtonType.BLURPLE, true),
        SpecialUse(SpecialUseButtonType.LILAC, true),
        SpecialUse(SpecialUseButtonType.WOB_GREEN, false),
        SpecialUse(SpecialUseButtonType.PINK, false),
        SpecialUse(SpecialUseButtonType.YELLOW, false),
        SpecialUse(SpecialUseButtonType.RUST, false),
        SpecialUse(SpecialUseButtonType.BLURPLE, false),
        SpecialUse(SpecialUseButtonType.LILAC, false),
    )
}
