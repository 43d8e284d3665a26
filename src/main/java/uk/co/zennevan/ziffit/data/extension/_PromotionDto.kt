/*
 * Turns a PromotionDto into a cart row typed PROMO, with an empty EAN and display value, no
 * author, and the promotion value as the offer.
 */
package uk.co.zennevan.ziffit.data.extension

import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.data.PromotionDto
import uk.co.zennevan.ziffit.data.common.model.data.TypeDto

fun PromotionDto.toCartItem(title: String): CartItem {
    val type = TypeDto(id = "PROMO", displayValue = "")

    return CartItem(
        cartItemId = null,
        itemType = type,
        ean = "",
        author = null,
        title = title,
        offer = value
    )
}
