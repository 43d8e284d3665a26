/*
 * Renders a paged onboarding flow: a logo and divider pinned to the top, a horizontal pager
 * showing one OnboardingPageView per OnboardingStep, a page indicator near the bottom, and a
 * bottom action that switches from a skip link to a finish button. The pager state is the one
 * shared piece of state. By default its page count comes from the enum's entry count, and its
 * currentPage drives both the indicator and the choice of button. Callers may pass their own
 * state, as the finish preview does to open on the final page, and navigation is left to the
 * onFinish and onSkip callbacks.
 */
package uk.co.zennevan.ziffit.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selbevel.designsystem.components.atoms.button.Button
import com.selbevel.designsystem.components.atoms.button.LinkButton
import com.selbevel.designsystem.components.atoms.divider.Divider
import com.selbevel.designsystem.components.molecules.pager.PageIndicator
import com.selbevel.designsystem.components.molecules.toolbar.Toolbar
import com.selbevel.designsystem.components.templates.screen.ScreenScaffold
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.button.Filled
import com.selbevel.designsystem.foundation.button.FilledButtonType
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.R as AppResourceIds
import uk.co.zennevan.ziffit.util.TestTags

/**
 * The opt-in is required by testTagsAsResourceId, which exposes the test tags used below as
 * resource ids so UI tests can find them.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingScreen(
    modifier: Modifier = Modifier,
    pagerState: PagerState = rememberPagerState(
        pageCount = { OnboardingStep.entries.size }
    ),
    onFinish: () -> Unit,
    onSkip: () -> Unit
) {
    // Pager page numbers index straight into this list, so a caller-supplied pagerState must not
    // report more pages than there are entries.
    val items = OnboardingStep.entries
    ScreenScaffold(
        appBar = { MainTopBar() },
        modifier = Modifier.semantics { testTagsAsResourceId = true }
    ) {
        // The caller's modifier is applied to this inner Box, not to the scaffold, so it only
        // affects the onboarding content area.
        Box(
            modifier = modifier
                .semantics { testTagsAsResourceId = true }
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(vertical = AppTheme.dimens.padding.xLarge1),
                painter = painterResource(id = R.drawable.img_logo_158x70dp),
                contentDescription = stringResource(id = AppResourceIds.string.content_desc_wob_logo)
            )
            // A fixed 140.dp top offset places the divider; it is not tied to the logo's measured
            // height.
            Divider(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(
                        start = AppTheme.dimens.padding.medium,
                        top = 140.dp,
                        end = AppTheme.dimens.padding.medium
                    )
            )
            // Each page index maps to the step at that position, so pages appear in the enum's
            // declaration order.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxHeight()
            ) { page ->
                OnboardingPageView(
                    step = items[page]
                )
            }
            // The indicator is lifted 100.dp off the bottom edge, where the action button is also
            // aligned, so the two do not overlap.
            PageIndicator(
                modifier = Modifier
                    .padding(bottom = 100.dp)
                    .align(Alignment.BottomCenter),
                pageCount = items.size,
                currentPage = pagerState.currentPage
            )
            // This re-evaluates as currentPage changes. With four steps lastIndex is 3, so pages 0
            // to 2 show the skip link and page 3 shows the finish button.
            if (pagerState.currentPage == items.lastIndex) {
                FinishButton(onFinish = onFinish)
            } else {
                SkipButton(onSkip = onSkip)
            }
        }
    }
}

/**
 * The onboarding has no title; an empty toolbar keeps the pages clear of the status bar.
 */
@Composable
private fun MainTopBar() {
    Toolbar(title = "")
}

/**
 * This is a BoxScope extension so it can align itself to the bottom of the parent Box.
 */
@Composable
private fun BoxScope.SkipButton(onSkip: () -> Unit) {
    LinkButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimens.padding.large,
                vertical = AppTheme.dimens.padding.medium
            )
            .testTag(TestTags.Onboarding.SKIP_BUTTON)
            .align(Alignment.BottomCenter),
        text = stringResource(id = AppResourceIds.string.action_skip),
        onClick = onSkip
    )
}

@Composable
private fun BoxScope.FinishButton(onFinish: () -> Unit) {
    // Because widthIn comes before fillMaxWidth, the button fills the width only up to the
    // max-width dimension. The padding follows the test tag, so it sits inside the tagged bounds.
    Button(
        modifier = Modifier
            .widthIn(max = dimensionResource(id = AppResourceIds.dimen.button_max_width))
            .fillMaxWidth()
            .testTag(TestTags.Onboarding.LETS_GO_BUTTON)
            .padding(AppTheme.dimens.padding.medium)
            .align(Alignment.BottomCenter),
        style = Filled(FilledButtonType.SECONDARY),
        onClick = onFinish
    ) {
        Text(text = stringResource(id = AppResourceIds.string.label_onboarding_start))
    }
}

@Preview(device = Devices.NEXUS_5)
@Composable
fun OnboardingScreenSkipPreview() {
    AppTheme {
        OnboardingScreen(
            onFinish = {},
            onSkip = {}
        )
    }
}

/**
 * This preview uses its own pager state with four pages starting on index 3, which is the last
 * index, so the finish button is shown instead of the skip link.
 */
@Preview(device = Devices.NEXUS_5)
@Composable
fun OnboardingScreenFinishPreview() {
    AppTheme {
        OnboardingScreen(
            pagerState = rememberPagerState(
                pageCount = { 4 },
                initialPage = 3
            ),
            onFinish = {},
            onSkip = {},
        )
    }
}
