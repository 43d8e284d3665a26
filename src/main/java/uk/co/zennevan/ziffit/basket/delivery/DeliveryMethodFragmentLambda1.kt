/*
 * Composable drawing the checkout progress bar with DELIVERY current by ordinal, the same step
 * that deliveryDetailsLambda1 marks.
 */
package uk.co.zennevan.ziffit.basket.delivery

import androidx.compose.runtime.Composable
import com.selbevel.designsystem.components.molecules.progressbar.LinearStepProgress
import uk.co.zennevan.ziffit.util.CheckoutFlowStep

internal val deliveryMethodLambda1: @Composable () -> Unit = {
    LinearStepProgress(
        steps = CheckoutFlowStep.stepTitles(),
        currentStep = CheckoutFlowStep.DELIVERY.ordinal
    )
}
