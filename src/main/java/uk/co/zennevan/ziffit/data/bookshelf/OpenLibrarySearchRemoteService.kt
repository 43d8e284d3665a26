package uk.co.zennevan.ziffit.data.bookshelf

import T8.x_2
import W8.f_2
import W8.t_2
import uk.co.zennevan.ziffit.data.bookshelf.model.data.openlibrary.OpenLibrarySearchResponse

interface OpenLibrarySearchRemoteService {

    /**
     * The fields query limits each returned document to its ISBNs.
     */
    @f_2("search.json/?fields=isbn")
    suspend fun searchBooks(
        @t_2("title") title: String,
        @t_2("author") author: String
    ): x_2<OpenLibrarySearchResponse>

}
