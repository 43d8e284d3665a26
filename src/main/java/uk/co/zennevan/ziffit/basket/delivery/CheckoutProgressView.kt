package uk.co.zennevan.ziffit.basket.delivery

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.selbevel.designsystem.components.molecules.progressbar.LinearStepProgress
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.util.CheckoutFlowStep

/**
 * The checkout steps with the delivery step highlighted by default. Steps past the named ones
 * (numberOfSteps above the CheckoutFlowStep entries) get no title.
 */
@Composable
internal fun CheckoutProgressView(
    currentStep: Int = CheckoutFlowStep.DELIVERY.ordinal,
    numberOfSteps: Int = CheckoutFlowStep.entries.size
) {
    val titles = CheckoutFlowStep.stepTitles()
    LinearStepProgress(
        modifier = Modifier.widthIn(max = dimensionResource(R.dimen.checkout_progress_max_width)),
        steps = List(numberOfSteps) { titles.getOrElse(it) { "" } },
        currentStep = currentStep
    )
}
