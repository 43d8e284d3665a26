/*
 * Gives a design-time preview of BookshelfCompletedDialog, rendered inside AppTheme with a fixed
 * BookshelfScanResult.Complete sample and two empty lambdas as its callbacks.
 */
package uk.co.zennevan.ziffit.scan.bookshelf

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.selbevel.designsystem.foundation.AppTheme

import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookshelfScanResult

@Preview
@Composable
private fun CompletedDialogPreview() {
    AppTheme {
        BookshelfCompletedDialog(
            BookshelfScanResult.Complete(3, 2),
            {},
            {}
        )
    }
}
