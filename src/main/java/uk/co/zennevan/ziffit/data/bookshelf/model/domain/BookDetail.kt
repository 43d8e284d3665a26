/*
 * Holds the ISBN-13 codes kept for one book after mapping.
 */
package uk.co.zennevan.ziffit.data.bookshelf.model.domain

data class BookDetail(
    val isbn13List: List<String>
)
