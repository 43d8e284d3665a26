/*
 * Scan outcome: either recognized and accepted book counts, or a bare error.
 */
package uk.co.zennevan.ziffit.data.bookshelf.model.domain

sealed class BookshelfScanResult {
    data class Complete(val recognizedBookCount: Int, val acceptedBookCount: Int) : BookshelfScanResult()
    data object Error : BookshelfScanResult()
}
