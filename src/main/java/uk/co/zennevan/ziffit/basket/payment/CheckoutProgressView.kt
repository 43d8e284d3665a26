/*
 * Draws the checkout progress bar at the payment step, once with step titles and once with blank
 * ones, both limited to the same maximum width.
 */
package uk.co.zennevan.ziffit.basket.payment

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.selbevel.designsystem.components.molecules.progressbar.LinearStepProgress
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.util.CheckoutFlowStep

/**
 * The checkout steps with the payment step highlighted.
 */
@Composable
internal fun CheckoutProgressView() {
    // The highlighted step is the enum position of PAYMENT, so reordering CheckoutFlowStep moves
    // the highlight.
    LinearStepProgress(
        modifier = Modifier.widthIn(max = dimensionResource(R.dimen.checkout_progress_max_width)),
        steps = CheckoutFlowStep.stepTitles(),
        currentStep = CheckoutFlowStep.PAYMENT.ordinal
    )
}

/**
 * The same bar at the payment step, without the step titles.
 */
@Composable
internal fun CheckoutBarNoSteps() {
    // One empty title per entry keeps the step count equal to the titled bar's.
    LinearStepProgress(
        modifier = Modifier.widthIn(max = dimensionResource(R.dimen.checkout_progress_max_width)),
        steps = CheckoutFlowStep.entries.map { "" },
        currentStep = CheckoutFlowStep.PAYMENT.ordinal
    )
}
