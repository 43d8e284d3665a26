/*
 * Wraps a search response's document list; docs defaults to null when absent.
 */
package uk.co.zennevan.ziffit.data.bookshelf.model.data.openlibrary

data class OpenLibrarySearchResponse(
    val docs: List<OpenLibraryDocDto>? = null
)
