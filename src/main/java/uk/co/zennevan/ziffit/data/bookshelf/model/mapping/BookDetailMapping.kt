/*
 * Maps a search document to a BookDetail by keeping only ISBNs that pass both filters below,
 * turning a null list into an empty one.
 */
package uk.co.zennevan.ziffit.data.bookshelf.model.mapping

import uk.co.zennevan.ziffit.data.bookshelf.model.data.openlibrary.OpenLibraryDocDto
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookDetail

fun OpenLibraryDocDto.toDomain(): BookDetail {
    // Length is checked first so that it[3] is never out of range: 9780140449136 passes on '0' at
    // index 3, while 9782070360024 fails on '2' and a 10-character code fails on length.
    val isbn13List = isbnList
        ?.filter { it.length == ISBN13_LENGTH }
        ?.filter { it[LANGUAGE_INDEX] in ENGLISH_ISBN_CODES }
        .orEmpty()
    return BookDetail(isbn13List = isbn13List)
}

private const val ISBN13_LENGTH = 13
private const val LANGUAGE_INDEX = 3
private val ENGLISH_ISBN_CODES = listOf('0', '1')
