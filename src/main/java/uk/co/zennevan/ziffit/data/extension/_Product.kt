/*
 * Converts a legacy Product into a CartItem, and translates its type label into a TypeDto whose id
 * is a fixed code and whose display value is the original label.
 */
package uk.co.zennevan.ziffit.data.extension

import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.common.model.data.TypeDto
import uk.co.zennevan.ziffit.data.model.Product

fun convertItemType(oldType: String): TypeDto {
    // Matching is exact and case-sensitive: "Books" gives id BOOK, while "books" falls through to
    // else and throws.
    return when (oldType) {
        "Books" -> {
            TypeDto(id = "BOOK", displayValue = oldType)
        }

        "Music" -> {
            TypeDto(id = "AUDIO", displayValue = oldType)
        }

        "Film & TV" -> {
            TypeDto(id = "FILM", displayValue = oldType)
        }

        "Video Games" -> {
            TypeDto(id = "GAME", displayValue = oldType)
        }

        else -> {
            throw IllegalStateException("Unexpected product type")
        }
    }
}

fun Product.convertToCartItem(): CartItem {
    // cartItemId is left null here.
    return CartItem(
        cartItemId = null,
        itemType = convertItemType(this.type),
        ean = this.id, //Use id as EAN
        author = author,
        title = title,
        offer = offerPrice,
    )
}
