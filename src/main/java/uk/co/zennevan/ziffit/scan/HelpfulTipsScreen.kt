/*
 * Builds the scanning tips content for a bottom sheet: a header, how-to-scan guidance with a
 * manual-entry button, text on what can be scanned, and minimum requirements. HelpfulTipsScreen
 * stacks the private sections in one clipped, padded column. Only MinimumRequirements receives the
 * navigation callback, which it attaches to the word "help" inside a localized sentence. The text
 * on what can be scanned and the minimum requirements both depend on ZiffitRegion checks made
 * during composition. The GB and US requirement helpers load a string resource and bold fixed
 * substrings by searching for them, so text lacking an exact substring shows it unstyled.
 */
package uk.co.zennevan.ziffit.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.belnovio.common.util.emptyCommand
import com.selbevel.designsystem.R
import com.selbevel.designsystem.components.atoms.button.Button
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.button.SpecialUse
import com.selbevel.designsystem.foundation.button.SpecialUseButtonType
import uk.co.zennevan.ziffit.R as AppResourceIds
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

/**
 * UI for the Helpful Tips screen, meant to be used within a Modal Bottom Sheet.
 */
@Composable
fun HelpfulTipsScreen(
    onNavigateToHelp: () -> Unit,
) {
    // Modifier order matters: clip comes before background so the surface colour is drawn in the
    // bottom-sheet shape, and padding comes after background so the inset sits inside the coloured
    // area.
    Column(
        modifier = Modifier
            .clip(AppTheme.shapes.bottomSheet)
            .background(AppTheme.colors.colorSurface)
            .padding(AppTheme.dimens.padding.medium)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.large),
    ) {
        // Call order here sets the top-to-bottom order of the sections, each separated by the
        // large spacing.
        Header()
        HowToScan()
        WhatCanYouScan()
        MinimumRequirements(
            onNavigateToHelp = onNavigateToHelp,
        )
    }
}

/**
 * Declared on ColumnScope so the drag handle can use align to centre itself, while the title keeps
 * the column's default start alignment.
 */
@Composable
private fun ColumnScope.Header() {
    Image(
        painter = painterResource(id = R.drawable.shape_drag_handle),
        contentDescription = null,
        modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
    )
    Text(
        text = stringResource(id = AppResourceIds.string.title_helpful_tips),
        style = AppTheme.typography.mobile.header4,
    )
}

@Composable
private fun HowToScan(modifier: Modifier = Modifier) {
    // Children are centred by default, so only the image and button end up centred; both texts
    // override this with align Start.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = AppResourceIds.string.how_to_scan),
            modifier = Modifier.align(alignment = Alignment.Start),
            style = AppTheme.typography.labels.bold16
        )
        Image(
            painter = painterResource(id = AppResourceIds.drawable.img_scan_frame_black_86x66dp),
            contentDescription = null,
        )
        Text(
            text = stringResource(id = AppResourceIds.string.helpful_tips_how_to_scan),
            modifier = Modifier.align(alignment = Alignment.Start),
            style = AppTheme.typography.mobile.body13
        )
        // wrapContentWidth sizes the button to its content, which lets the column's centring place
        // it in the middle instead of stretching it.
        Button(
            text = stringResource(AppResourceIds.string.action_enter_code_manually),
            iconPainter = painterResource(AppResourceIds.drawable.ic_keyboard_black_24dp),
            command = emptyCommand(),
            style = SpecialUse(SpecialUseButtonType.WOB_GREEN, true),
            modifier = Modifier.wrapContentWidth()
        )
    }
}


@Composable
private fun WhatCanYouScan(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.medium),
    ) {
        Text(
            text = stringResource(id = AppResourceIds.string.what_can_you_scan),
            style = AppTheme.typography.labels.bold16,
        )
        // When the region accepts only books, a books-specific description is shown; otherwise the
        // general one is used.
        Text(
            text = stringResource(
                id = if (ZiffitRegion.acceptBooksOnly()) {
                    AppResourceIds.string.helpful_tips_what_can_you_scan_books
                } else {
                    AppResourceIds.string.helpful_tips_what_can_you_scan
                }
            ),
            style = AppTheme.typography.mobile.body13,
        )
    }
}


@Composable
private fun MinimumRequirements(
    modifier: Modifier = Modifier,
    onNavigateToHelp: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.medium),
    ) {
        Text(
            text = stringResource(id = AppResourceIds.string.scan_minimum_requirement),
            style = AppTheme.typography.labels.bold16,
        )
        // Only GB gets the GB text; every other region falls back to the US text.
        Text(
            text = if (ZiffitRegion.isRegionGB()) {
                minimumRequirementsGb()
            } else {
                minimumRequirementsUs()
            },
            style = AppTheme.typography.mobile.body13,
        )
        val findOutMore = stringResource(id = AppResourceIds.string.helpful_tips_find_out_more)
        // indexOf is case-sensitive and returns the first match, even one inside a longer word;
        // for "Visit our help page" it gives 10, so the link covers indices 10 to 14, exactly
        // "help".
        val helpIndex = findOutMore.indexOf("help")
        val findOutMoreText = buildAnnotatedString {
            append(findOutMore)

            // If a translation lacks "help", indexOf returns -1; skipping addLink means the
            // sentence renders without a link rather than with a range starting at -1.
            if (helpIndex != -1) {
                // A Clickable annotation calls back into the app on tap instead of opening a URL;
                // the underline is its only visual cue.
                addLink(
                    LinkAnnotation.Clickable(
                        tag = "help",
                        styles = TextLinkStyles(
                            style = SpanStyle(textDecoration = TextDecoration.Underline)
                        ),
                        linkInteractionListener = {
                            onNavigateToHelp()
                        },
                    ),
                    start = helpIndex,
                    end = helpIndex + 4
                )
            }
        }
        Text(
            text = findOutMoreText,
            style = AppTheme.typography.mobile.body13
        )
    }
}

/**
 * Returns the GB requirement text with each listed substring bolded at its first occurrence. For
 * "Minimum 10 items or £5", "10 items" starts at 8, so bold covers 8 to 16.
 */
@Composable
private fun minimumRequirementsGb() : AnnotatedString {
    val requirements = stringResource(AppResourceIds.string.helpful_tips_min_requirements_gb)
    val boldedItems = listOf("10 items", "£5")
    val text = buildAnnotatedString {
        append(requirements)

        boldedItems.forEach { item ->
            val itemIndex = requirements.indexOf(item)
            // A substring missing from the resource is skipped, leaving that text in normal
            // weight.
            if (itemIndex != -1) {
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = itemIndex,
                    end = itemIndex + item.length
                )
            }
        }

    }
    return text
}

/**
 * Uses the same search-and-bold approach as the GB version, with one substring. For "Sell $7.50 or
 * more", "$7.50" starts at 5 and is bolded through index 10.
 */
@Composable
private fun minimumRequirementsUs() : AnnotatedString {
    val requirements = stringResource(AppResourceIds.string.helpful_tips_min_requirements_us)
    val boldedItems = listOf("$7.50")
    val text = buildAnnotatedString {
        append(requirements)

        boldedItems.forEach { item ->
            val itemIndex = requirements.indexOf(item)
            if (itemIndex != -1) {
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = itemIndex,
                    end = itemIndex + item.length
                )
            }
        }
    }
    return text
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun HelpfulTipsScreenPreview() {
    // Wrapping in AppTheme lets the AppTheme values used by the sections resolve in the preview;
    // the help callback does nothing here.
    AppTheme {
        HelpfulTipsScreen(onNavigateToHelp = {})
    }
}
