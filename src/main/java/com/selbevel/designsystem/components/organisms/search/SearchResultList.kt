/*
 * Shows search result strings in a lazily composed column, each drawn by SearchResultItem and
 * followed by a Divider. Only the caller's modifier reaches the column, and each item gets a plain
 * Modifier.
 */
package com.selbevel.designsystem.components.organisms.search

import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.selbevel.designsystem.components.atoms.divider.Divider
import com.selbevel.designsystem.foundation.AppTheme

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items

@Composable
fun SearchResultList(
    modifier: Modifier,
    results: List<String>,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // No key is given, so items are identified by position, and duplicate strings are allowed.
        items(results) { result ->
            SearchResultItem(
                modifier = Modifier,
                result = result,
            )
            // A divider follows every item, including the last, so three results give three
            // dividers and an empty list shows nothing.
            Divider()
        }
    }
}

@PreviewLightDark
@Composable
private fun SearchResultListPreview() {
    val addressPredictions = listOf(
        "3 Sample Road, Exampleton",
        "2 Sample Road, Exampleton",
        "30 Sample Road, Exampleton",
    )
    AppTheme {
        // This padding surrounds the whole list, on top of each item's own vertical padding.
        SearchResultList(
            modifier = Modifier.padding(AppTheme.dimens.padding.medium),
            results = addressPredictions,
        )
    }
}
