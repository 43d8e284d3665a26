/*
 * Converts a Cart into a RecommerceCart: products become CartItems, only the first promo becomes
 * the applied promotion, the cart total carries over as the offer, and payment options start
 * empty.
 */
package uk.co.zennevan.ziffit.data.extension

import uk.co.zennevan.ziffit.data.cart.model.Cart
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.Currency
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.cart.model.data.PromotionDto
import uk.co.zennevan.ziffit.data.model.Product
import uk.co.zennevan.ziffit.data.model.Promo

fun convertProductsToCartItem(products: List<Product>): List<CartItem> {
    return if (products.isEmpty()) {
        emptyList()
    } else {
        // convertToCartItem throws IllegalStateException for an unknown product type, so one
        // unmapped product fails the whole list.
        products.map { it.convertToCartItem() }
    }
}

fun List<Promo>?.convertToAppliedPromotion(): PromotionDto? {
    return if (!this.isNullOrEmpty()) {
        // Any promos after index 0 are dropped.
        this[0].convertToAppliedPromotion()
    } else {
        null
    }
}

fun Cart.convertToRecommerceCart(): RecommerceCart {
    // displayValue is null because Cart only carries a currency code.
    val currency = Currency(id = currencyCode, displayValue = null)
    return RecommerceCart(
        id = id,
        currency = currency,
        items = convertProductsToCartItem(this.products),
        appliedPromotion = this.promos.convertToAppliedPromotion(),
        totalOffer = total,
        paymentOptions = listOf()
    )
}
