/*
 * Holds a book's title; author is optional and defaults to null.
 */
package uk.co.zennevan.ziffit.data.bookshelf.model.data

data class GenAiBookDto(
    val title: String,
    val author: String? = null
)
