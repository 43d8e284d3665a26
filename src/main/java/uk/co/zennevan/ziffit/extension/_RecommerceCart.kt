/*
 * Derives a cart's total as a Price in the region's currency and tests its promo code against a
 * pattern.
 */
package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.util.Constants
import uk.co.zennevan.ziffit.util.Price

val RecommerceCart.totalPrice: Price get() = Price(
    amount = totalOffer,
    currency = ZiffitRegion.currencyCode
)

fun RecommerceCart.hasMentionMePromo(): Boolean {
    // Having no promotion or no code gives false; matches needs the whole code to fit.
    val appliedPromoCode = appliedPromotion?.promoCode ?: return false
    return appliedPromoCode.matches(Constants.MENTION_ME_PROMO_REGEX)
}
