/*
 * Adds books scanned from a bitmap to the cart and returns the scan result.
 */
package uk.co.zennevan.ziffit.data.bookshelf

import android.graphics.Bitmap
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookshelfScanResult

interface BookshelfDataSource {
  suspend fun addScannedBooksToCart(bitmap: Bitmap): BookshelfScanResult
}
