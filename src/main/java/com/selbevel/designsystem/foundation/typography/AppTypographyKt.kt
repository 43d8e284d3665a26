@file:JvmName("AppTypographyKt")

package com.selbevel.designsystem.foundation.typography

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.tooling.preview.Preview
import com.selbevel.designsystem.foundation.AppTheme

/**
 * Reads with no provider in scope get AppTypography.Typography. Readers recompose when a provided
 * value changes.
 */
val LocalAppTypography = compositionLocalOf{ AppTypography.Typography }

/**
 * Preview only, kept private. It shows each style with its name so styles can be compared side by
 * side.
 */
@Preview
@Composable
private fun AppTypographyPreview(){
    // Wrapped in AppTheme so these reads see any values it provides, not only the fallbacks.
    AppTheme {
        Column {
            Text(
                text = "Screen Title",
                style = LocalAppTypography.current.mobile.screenTitle
            )

            Text(
                text = "Section Title",
                style = LocalAppTypography.current.mobile.sectionTitle
            )

            Text(
                text = "Subtitle",
                style = LocalAppTypography.current.mobile.subtitle
            )

            Text(
                text = "Product Title",
                style = LocalAppTypography.current.mobile.productTitle
            )

            Text(
                text ="Quote",
                style = LocalAppTypography.current.mobile.quote
            )

            // Label and meta come from labels, not mobile. The link samples below use mobile, not
            // links.
            Text(
                text = "Label",
                style = LocalAppTypography.current.labels.label
            )

            Text(
                text ="Meta Label",
                style = LocalAppTypography.current.labels.meta
            )

            Text(
                text = "Body Copy",
                style = LocalAppTypography.current.mobile.bodyCopy
            )

            Text(
                text = "Price",
                style = LocalAppTypography.current.mobile.priceCopy
            )

            Text(
                text = "Link to something",
                style = LocalAppTypography.current.mobile.linkText
            )

            Text(
                text = "Secondary link or highlight",
                style = LocalAppTypography.current.mobile.linkTextAccent
            )
        }
    }
}
