package uk.co.zennevan.ziffit.data.extension

import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.Currency
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

/**
 * cart it is immutable, always try to add new item simulating state instead of putting it at inner list
 */
fun RecommerceCart.addItemToCart(cartItem: CartItem): RecommerceCart {
    // Works on a copy, so the receiver's list is never changed.
    val list = items.toMutableList()
    list.add(cartItem)
    // The total grows by the item's offer, e.g. 4.50 + 1.25 gives 5.75.
    return this.copy(items = list, totalOffer = totalOffer + cartItem.offer)
}

/**
 * cart it is immutable, always try to remove item simulating state instead of removing it from inner list
 */
fun RecommerceCart.removeItem(cartItemId: String): RecommerceCart {
    val list = items.toMutableList()
    // Only the first item with a matching id is removed.
    val itemIndex = list.indexOfFirst { it.cartItemId == cartItemId }

    // An id that is not found leaves both the items and the total unchanged.
    val price = if (itemIndex != -1) {
        list.removeAt(itemIndex).offer
    } else 0.0f

    return this.copy(items = list, totalOffer = totalOffer - price)
}

/**
 * Placeholder id "N/A", with the region's currency and a zero total.
 */
fun RecommerceCart.Companion.getEmptyCart() = RecommerceCart(
    id = "N/A",
    currency = Currency(
        id = ZiffitRegion.currencyCode,
        displayValue = ZiffitRegion.currencyDisplayValue
    ),
    items = listOf(),
    appliedPromotion = null,
    totalOffer = 0.0f,
    paymentOptions = listOf()
)
