/*
 * Builds the body lines and secondary button label for the dialog shown when a bookshelf scan
 * completes, choosing by whether any books were accepted. With none accepted, the body is one
 * fixed message and the button offers a retry. Otherwise the body holds plural lines for
 * recognized and accepted counts, plus one for books not offered when some remain, and the button
 * offers to keep scanning.
 */
package uk.co.zennevan.ziffit.scan.bookshelf.util

import com.belnovio.common.message.PluralStringResTextMessage
import com.belnovio.common.message.StringResTextMessage
import com.belnovio.common.message.TextMessage
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookshelfScanResult

fun getBodyText(bookshelfScanResult: BookshelfScanResult.Complete): List<TextMessage> {
    val acceptedBookCount = bookshelfScanResult.acceptedBookCount

    return if (acceptedBookCount == 0) {
        listOf(
            StringResTextMessage(R.string.body_bookshelf_completed_no_offer_dialog)
        )
    } else {
        val recognizedBookCount = bookshelfScanResult.recognizedBookCount
        // For example, 7 recognized and 5 accepted gives 2 not offered, so a third line is added;
        // when every recognized book is accepted, the result is 0 and that line is left out.
        val notOfferedBookCount = recognizedBookCount - acceptedBookCount
        buildList {
            add(
                PluralStringResTextMessage(
                    R.plurals.body_bookshelf_completed_offer_dialog_1st_line, recognizedBookCount, recognizedBookCount
                )
            )
            add(
                PluralStringResTextMessage(
                    R.plurals.body_bookshelf_completed_offer_dialog_2nd_line, acceptedBookCount, acceptedBookCount
                )
            )
            if (notOfferedBookCount > 0) {
                add(
                    PluralStringResTextMessage(
                        R.plurals.body_bookshelf_completed_offer_dialog_3rd_line, notOfferedBookCount, notOfferedBookCount
                    )
                )
            }
        }
    }
}

fun getSecondaryButtonResId(bookshelfScanResult: BookshelfScanResult.Complete): Int {
    val acceptedBookCount = bookshelfScanResult.acceptedBookCount
    return if (acceptedBookCount == 0) R.string.button_bookshelf_try_again else R.string.button_bookshelf_keep_scanning
}
