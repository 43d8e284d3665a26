/*
 * Renders a vertically scrollable column with one sample line per typography style, in four
 * groups: mobile headers, mobile body, labels and links. Each style is read from
 * AppTheme.typography and each gap from AppTheme.dimens at the point where the lambda is composed.
 * The property getter builds a new lambda on every access and shares no state. Each sample's text
 * names the style it uses, so a wrong style stands out in the preview.
 */
package com.selbevel.designsystem.foundation.typography

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selbevel.designsystem.foundation.AppTheme

// Scrollable sample of every text style in the typography set
private val typographyShowcase: @Composable () -> Unit
    get() = {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Headers are listed in the fixed order header1Big, then header1 to header6. The
            // styles' own sizes do not decide this order.
            Text(text = "Mobile Header 1 Big", style = AppTheme.typography.mobile.header1Big)
            Text(text = "Mobile Header 1", style = AppTheme.typography.mobile.header1)
            Text(text = "Mobile Header 2", style = AppTheme.typography.mobile.header2)
            Text(text = "Mobile Header 3", style = AppTheme.typography.mobile.header3)
            Text(text = "Mobile Header 4", style = AppTheme.typography.mobile.header4)
            Text(text = "Mobile Header 5", style = AppTheme.typography.mobile.header5)
            Text(text = "Mobile Header 6", style = AppTheme.typography.mobile.header6)

            // The Spacer has no content of its own, so padding on all sides sets its size to twice
            // the medium padding in each direction. For example, a medium of 8.dp gives a 16.dp
            // gap between groups.
            Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.medium))

            // The body samples come from the same mobile set as the headers above.
            Text(text = "Mobile Body 16", style = AppTheme.typography.mobile.body16)
            Text(text = "Mobile Body 13", style = AppTheme.typography.mobile.body13)
            Text(text = "Mobile Body 12", style = AppTheme.typography.mobile.body12)

            Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.medium))

            // These come from the Labels data class. Swapping a style there changes the preview
            // here with no edit to this file.
            Text(text = "Label Bold 19", style = AppTheme.typography.labels.bold19)
            Text(text = "Label Bold 16", style = AppTheme.typography.labels.bold16)
            Text(text = "Label Book 16", style = AppTheme.typography.labels.book16)
            Text(text = "Label Bold 13", style = AppTheme.typography.labels.bold13)
            Text(text = "Label Regular 13", style = AppTheme.typography.labels.regular13)
            Text(text = "Label Caps Tiny", style = AppTheme.typography.labels.capsTiny)
            Text(text = "Label Caps Large", style = AppTheme.typography.labels.capsLarge)

            Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.medium))

            // The link styles come from the Links data class. Button text is shown with the links
            // because that is where the class defines it.
            Text(text = "Button Text", style = AppTheme.typography.links.buttonText)
            Text(text = "Text Link 13", style = AppTheme.typography.links.textLink13)
            Text(text = "Text Link 16", style = AppTheme.typography.links.textLink16)
        }
    }
