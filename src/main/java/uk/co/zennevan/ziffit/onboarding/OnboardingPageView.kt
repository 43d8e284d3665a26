/*
 * Renders one onboarding page for a given OnboardingStep: a circular backdrop with the step's
 * picture stacked on it, a title label laid over the bottom edge of that picture, and a centred
 * description below. Every text and image resource comes from the step, so the layout is identical
 * for each step. The four previews render this layout for SEND, PACK, SCAN and PAYMENT.
 */
package uk.co.zennevan.ziffit.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selbevel.designsystem.foundation.AppColors
import com.selbevel.designsystem.foundation.AppTheme
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.util.TestTags

@Composable
fun OnboardingPageView(
    step: OnboardingStep,
) {
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Making the column a traversal group has accessibility services read its children
                // (step image, title, description) together before moving on, while
                // mergeDescendants = false keeps each child a separate focus stop.
                isTraversalGroup = true
            }
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.padding.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.xLarge3))
        // Children stack in declaration order inside this fixed square, so the step image draws
        // over the circle and the title label draws over both.
        Box(
            modifier = Modifier
                .size(182.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null description marks the circle as decorative, so screen readers skip it and
            // announce only the step image.
            Image(
                painter = painterResource(id = R.drawable.img_onboarding_circle_186dp),
                modifier = Modifier.fillMaxWidth(),
                contentDescription = null,
            )
            Image(
                painter = painterResource(id = step.imageRes),
                modifier = Modifier
                    .fillMaxWidth(),
                contentDescription = stringResource(id = step.contentDescriptionRes),
            )
            // Modifier order matters here: the offset moves the whole label down past the box's
            // bottom edge, and the background comes before the padding so the coloured band also
            // covers the padded area.
            Text(
                modifier = Modifier
                    .testTag(TestTags.Onboarding.DESCRIPTION_TEXT)
                    .align(Alignment.BottomCenter)
                    .offset(y = AppTheme.dimens.padding.small)
                    .background(AppColors.colors.colorSecondary)
                    .padding(horizontal = AppTheme.dimens.padding.medium, vertical = AppTheme.dimens.padding.small)
                    .fillMaxWidth(),
                text = stringResource(id = step.titleRes),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.labels.bold16.copy(color = AppColors.colors.colorOnSecondary),
            )
        }
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.xLarge3))
        // Unlike the other resource ids, which are read as properties, the description id is
        // obtained by calling descriptionRes() on the step.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppTheme.dimens.padding.large),
            text = stringResource(id = step.descriptionRes()),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.mobile.body13,
        )
    }
}

/**
 * Each preview passes one fixed step, so all four steps can be checked side by side.
 */
@Preview
@Composable
fun OnboardingPagePreviewSend() {
    OnboardingPageView(step = OnboardingStep.SEND)
}

@Preview
@Composable
fun OnboardingPagePreviewPack() {
    OnboardingPageView(step = OnboardingStep.PACK)
}

@Preview
@Composable
fun OnboardingPagePreviewScan() {
    OnboardingPageView(step = OnboardingStep.SCAN)
}

@Preview
@Composable
fun OnboardingPagePreviewPayment() {
    OnboardingPageView(step = OnboardingStep.PAYMENT)
}
