/*
 * Carries one search document's ISBN list, read from the "isbn" field, possibly null.
 */
package uk.co.zennevan.ziffit.data.bookshelf.model.data.openlibrary

import com.google.gson.annotations.SerializedName

data class OpenLibraryDocDto(
    @field:SerializedName("isbn") val isbnList: List<String>?
)
