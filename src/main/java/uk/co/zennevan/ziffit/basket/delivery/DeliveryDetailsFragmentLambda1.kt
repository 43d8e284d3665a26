/*
 * Composable that draws the linear checkout progress bar over all step titles, passing the
 * DELIVERY enum ordinal as the current step index.
 */
package uk.co.zennevan.ziffit.basket.delivery

import androidx.compose.runtime.Composable
import com.selbevel.designsystem.components.molecules.progressbar.LinearStepProgress
import uk.co.zennevan.ziffit.util.CheckoutFlowStep

internal val deliveryDetailsLambda1: @Composable () -> Unit = {
    LinearStepProgress(
        steps = CheckoutFlowStep.stepTitles(),
        currentStep = CheckoutFlowStep.DELIVERY.ordinal
    )
}
