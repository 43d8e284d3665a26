/*
 * Turns a bookshelf photo into cart additions by passing the image to GenAiService for recognised
 * books, then looking each one up concurrently through BookLibraryService and giving the resolved
 * details to BookshelfCartService, which returns how many it accepted. Only a
 * GoogleGenerativeAIException from recognition becomes Error; an empty recognition gives
 * Complete(0, 0), and otherwise the result is Complete with both counts.
 */
package uk.co.zennevan.ziffit.data.bookshelf

import android.graphics.Bitmap
import com.google.ai.client.generativeai.type.GoogleGenerativeAIException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import timber.log.Timber
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookshelfScanResult

class BookshelfRepository(
    val genAiService: GenAiService,
    val bookLibraryService: BookLibraryService,
    val bookshelfCartService: BookshelfCartService
) : BookshelfDataSource {

    override suspend fun addScannedBooksToCart(bitmap: Bitmap): BookshelfScanResult = coroutineScope {
        val bookDtos = try {
            genAiService.getRecognizedBooks(bitmap)
        } catch (e: GoogleGenerativeAIException) {
            Timber.e(e, "Failed to recognize books, because: ${e.message}")
            return@coroutineScope BookshelfScanResult.Error
        }

        if (bookDtos.isEmpty()) return@coroutineScope BookshelfScanResult.Complete(0, 0)

        // Lookups run in parallel within coroutineScope, so an exception in any lookup cancels the
        // rest and propagates. Null details are dropped, so recognizedBookCount counts resolved
        // books rather than raw AI entries; for example, 5 entries with 2 nulls give 3.
        val bookDetails = bookDtos
            .map { async { bookLibraryService.getBookDetail(it) } }
            .awaitAll()
            .filterNotNull()

        val acceptedBookCount = bookshelfCartService.addRandomBookVariantsToCart(bookDetails)

        return@coroutineScope BookshelfScanResult.Complete(
            recognizedBookCount = bookDetails.size,
            acceptedBookCount = acceptedBookCount
        ).also {
            Timber.d("Recognized = ${it.recognizedBookCount} | Accepted = ${it.acceptedBookCount}")
        }
    }

    companion object {
        /**
         * Holds the first instance built; later getInstance calls return it and ignore their
         * arguments.
         */
        private var instance: BookshelfRepository? = null

        fun getInstance(genAiService: GenAiService, bookLibraryService: BookLibraryService, bookshelfCartService: BookshelfCartService): BookshelfRepository {
            return instance ?: BookshelfRepository(genAiService, bookLibraryService, bookshelfCartService).also {
                instance = it
            }
        }
    }
}
