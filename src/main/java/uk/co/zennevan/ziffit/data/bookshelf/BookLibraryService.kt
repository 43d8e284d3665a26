/*
 * Looks up one book in the Open Library search service by title and optional author, and maps the
 * first returned document to a domain BookDetail. A failed HTTP response is logged and gives null
 * instead of throwing. A successful response with no docs also gives null. One shared instance is
 * kept in the companion object.
 */
package uk.co.zennevan.ziffit.data.bookshelf

import timber.log.Timber
import uk.co.zennevan.ziffit.data.bookshelf.model.data.GenAiBookDto
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookDetail
import uk.co.zennevan.ziffit.data.bookshelf.model.mapping.toDomain
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

class BookLibraryService(val openLibrarySearchRemoteService: OpenLibrarySearchRemoteService) {

    suspend fun getBookDetail(bookDto: GenAiBookDto): BookDetail? {
        Timber.d("OPEN LIBRARY REQUEST: ${bookDto.author} - ${bookDto.title}")
        // A null author is sent as an empty string.
        val response = openLibrarySearchRemoteService.searchBooks(title = normalizeParam(bookDto.title), author = normalizeParam(bookDto.author.orEmpty()))

        return if (response.isSuccessful) {
            val responseBody = ApiResponse.create(response).verifyBody()
            Timber.d("OPEN LIBRARY RESPONSE: ${responseBody.docs}")
            responseBody.docs?.firstOrNull()?.toDomain()
        } else {
            Timber.e("Failed to get book details from Open Library: ${response.message()}")
            null
        }
    }

    // Spaces become '+' in the search query
    private fun normalizeParam(value: String): String {
        // For example, "The Hobbit" becomes "The+Hobbit".
        return value.replace(" ", "+")
    }

    companion object {
        private var instance: BookLibraryService? = null

        /**
         * Once an instance exists, later arguments are ignored and the first service passed stays
         * in use.
         */
        fun getInstance(openLibrarySearchRemoteService: OpenLibrarySearchRemoteService): BookLibraryService {
            if (instance == null) {
                instance = BookLibraryService(openLibrarySearchRemoteService)
            }
            return instance!!
        }
    }
}
