/*
 * Supplies four preview cases for the step tracker, with step indices 0 through 3.
 */
package com.selbevel.designsystem.components.molecules.progressbar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class LinearStepProgressPreviewParameterProvider :
    PreviewParameterProvider<LinearStepProgressPreview> {
    /**
     * With the default three labels, index 3 is past the last index and clamps to 2, so it renders
     * like index 2.
     */
    override val values: Sequence<LinearStepProgressPreview> = sequenceOf(
            LinearStepProgressPreview(currentStepIndex = 0),
            LinearStepProgressPreview(currentStepIndex = 1),
            LinearStepProgressPreview(currentStepIndex = 2),
            LinearStepProgressPreview(currentStepIndex = 3),
        )

}
