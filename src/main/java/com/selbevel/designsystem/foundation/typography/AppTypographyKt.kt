/*
 * Publishes the app typography as a composition local and previews its text styles. Composables
 * read LocalAppTypography.current, which yields AppTypography.Typography when no provider is in
 * scope. The preview stacks one Text per style inside AppTheme, so it shows whatever typography
 * that theme's composition supplies.
 */
@file:JvmName("AppTypographyKt")

package com.selbevel.designsystem.foundation.typography

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.tooling.preview.Preview
import com.selbevel.designsystem.foundation.AppTheme

/**
 * When read with no provider above, this yields the companion's Typography instance.
 */
val LocalAppTypography = compositionLocalOf{ AppTypography.Typography }

@Preview
@Composable
private fun AppTypographyPreview(){
    // AppTheme wraps every sample so that each style resolves under the theme's composition
    // locals.
    AppTheme {
        Column {
            Text(
                text = "Screen Title",
                style = LocalAppTypography.current.mobile.header1
            )

            Text(
                text = "Section Title",
                style = LocalAppTypography.current.mobile.header2
            )

            Text(
                text = "Subtitle",
                style = LocalAppTypography.current.mobile.header3
            )

            Text(
                text = "Product Title",
                style = LocalAppTypography.current.mobile.header4
            )

            Text(
                text ="Quote",
                style = LocalAppTypography.current.mobile.header5
            )

            // The label samples come from labels, not mobile. The link samples below use links, not
            // mobile.
            Text(
                text = "Label",
                style = LocalAppTypography.current.labels.bold16
            )

            Text(
                text ="Meta Label",
                style = LocalAppTypography.current.labels.regular13
            )

            // Body copy returns to mobile after the two label samples.
            Text(
                text = "Body Copy",
                style = LocalAppTypography.current.mobile.body16
            )

            // Price uses header6, the one mobile header not shown with the titles above.
            Text(
                text = "Price",
                style = LocalAppTypography.current.mobile.header6
            )

            Text(
                text = "Link to something",
                style = LocalAppTypography.current.links.textLink16
            )

            Text(
                text = "Secondary link or highlight",
                style = LocalAppTypography.current.links.textLink13
            )
        }
    }
}
