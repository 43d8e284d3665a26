/*
 * Draws a horizontal step tracker. LinearStepProgress first clamps the requested step into the
 * label list's index range. It then lays out one equal-width LinearStepProgressItem per label in a
 * Row. Each item stacks a thin bar over its label and compares its own index with the clamped
 * index to choose the bar's fill and color and whether the label is bold. The preview renders each
 * case from LinearStepProgressPreviewParameterProvider inside AppTheme.
 */
package com.selbevel.designsystem.components.molecules.progressbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.selbevel.designsystem.foundation.AppTheme

@Composable
fun LinearStepProgress(
    modifier: Modifier = Modifier,
    steps: List<String>,
    currentStep: Int,
    activeColor: Color = AppTheme.colors.colorSecondary,
    completedColor: Color = AppTheme.colors.colorOnSurfaceLabel,
    labelColor: Color = AppTheme.colors.colorOnSurfaceDisabled
) {
    // Clamp to the last step first, then to zero (an empty list yields -1)
    val currentIndex = remember(currentStep) {
        // For three steps, currentStep 5 becomes 2 and -1 becomes 0. The value is recomputed only
        // when currentStep changes.
        if (currentStep > steps.size - 1) steps.size - 1 else if (currentStep < 0) 0 else currentStep
    }
    Row(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives every step the same share of the row's width after the 10dp gaps, and
        // an empty list draws no items.
        repeat(steps.size) { index ->
            LinearStepProgressItem(modifier = Modifier.weight(1f), index = index, currentIndex = currentIndex,
                completedColor = completedColor,
                activeColor = activeColor, labelColor = labelColor, steps = steps
            )
        }
    }
}

@Composable
private fun LinearStepProgressItem(
    modifier: Modifier = Modifier,
    index: Int,
    currentIndex: Int,
    completedColor: Color,
    activeColor: Color,
    labelColor: Color,
    steps: List<String>,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Steps at or before the current one get a nonzero progress and later ones get zero. Only
        // the current step's bar uses completedColor and all others use activeColor, over a
        // labelColor track with no stop indicator drawn.
        LinearProgressIndicator(progress = {
            if (index <= currentIndex) 100f else 0f
        }, modifier = Modifier
            .fillMaxWidth()
            .height(3.dp), color = if (index == currentIndex) completedColor else activeColor, trackColor = labelColor,
            drawStopIndicator = {}
        )
        // Text
        val textStyle =
            if (index == currentIndex) AppTheme.typography.labels.bold13 else AppTheme.typography.labels.regular13

        // steps[index] stays in range because index comes from repeat(steps.size).
        Text(
            text = steps[index],
            style = textStyle
        )
    }
}

@Composable
@Preview
private fun LinearStepProgressPreview(
    @PreviewParameter(LinearStepProgressPreviewParameterProvider::class)
    preview: LinearStepProgressPreview
) {
    AppTheme {
        LinearStepProgress(
            steps = preview.testSteps,
            currentStep = preview.currentStepIndex
        )
    }
}
