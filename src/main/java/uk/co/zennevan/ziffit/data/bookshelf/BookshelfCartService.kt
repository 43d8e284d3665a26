/*
 * Offers each detected book to the remote cart and counts how many were accepted. For each book it
 * tries the ISBN-13 variants in order and stops at the first one whose cart request succeeds, so
 * each book adds at most one item.
 */
package uk.co.zennevan.ziffit.data.bookshelf

import timber.log.Timber
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookDetail
import uk.co.zennevan.ziffit.data.cart.CartRemoteService
import uk.co.zennevan.ziffit.data.cart.model.ScanItemRequest
import uk.co.zennevan.ziffit.data.cart.model.ScanType

class BookshelfCartService(
  val cartRemoteService: CartRemoteService,
) {

  suspend fun addRandomBookVariantsToCart(detectedBooks: List<BookDetail>): Int {
    val offeredBookIsbns = mutableListOf<String>()

    // A book with no ISBNs sends no request and adds nothing to the count. If its first variant is
    // accepted, only one request is sent.
    detectedBooks.forEach { bookDetail ->
      // First ISBN variant the cart accepts, trying at most NUMBER_OF_OFFER_ATTEMPTS
      val bookIsbn = bookDetail.isbn13List.take(NUMBER_OF_OFFER_ATTEMPTS).firstNotNullOfOrNull { isbn13 ->
        val response = cartRemoteService.scanCartItem(ScanItemRequest(isbn13, ScanType.BOOKSHELF_SCAN))
        if (response.isSuccessful) isbn13 else null
      }
      bookIsbn?.let { offeredBookIsbns.add(it) }
    }

    Timber.d("Accepted ${offeredBookIsbns.size} books")

    return offeredBookIsbns.size
  }

  companion object {
    private const val NUMBER_OF_OFFER_ATTEMPTS = 5

    private var instance: BookshelfCartService? = null

    /**
     * Once created, the stored instance is returned and any later service passed in is ignored.
     */
    fun getInstance(cartRemoteService: CartRemoteService): BookshelfCartService {
      if (instance == null) {
        instance = BookshelfCartService(
          cartRemoteService = cartRemoteService,
        )
      }
      return instance!!
    }
  }
}
