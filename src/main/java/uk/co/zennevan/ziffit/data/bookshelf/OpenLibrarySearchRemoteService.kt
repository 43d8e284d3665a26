/*
 * Retrofit search on Open Library by title and author, restricted to ISBN fields; status handling
 * is left to callers via Response.
 */
package uk.co.zennevan.ziffit.data.bookshelf

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.zennevan.ziffit.data.bookshelf.model.data.openlibrary.OpenLibrarySearchResponse

interface OpenLibrarySearchRemoteService {

    @GET("search.json/?fields=isbn")
    suspend fun searchBooks(
        @Query("title") title: String,
        @Query("author") author: String
    ): Response<OpenLibrarySearchResponse>

}
