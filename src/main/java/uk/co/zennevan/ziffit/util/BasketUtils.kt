/*
 * Works out how close a basket is to the minimum needed for a trade, as a fraction capped at 1
 * plus the items and value still missing. calculateTradeProgress reads the Mention Me flag once
 * and passes it to both threshold functions, which choose their limits from ZiffitRegion.regionId.
 */
package uk.co.zennevan.ziffit.util

import kotlin.math.max
import kotlin.math.min
import uk.co.zennevan.ziffit.basket.BasketViewModel
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.extension.hasMentionMePromo

fun calculateTradeProgress(cart: RecommerceCart): BasketViewModel.TradeProgress {
    val hasMentionMePromo = cart.hasMentionMePromo()

    // Any applied promotion value is subtracted, so only the offer without the promotion counts
    // toward the minimum value.
    val promotionValue: Float = cart.appliedPromotion?.value ?: 0.0f
    val totalOffer = cart.totalOffer - promotionValue
    val itemCount = cart.items.size

    val minItemCount =
        getMinimumItemCountAddToBasket(hasMentionMePromo = hasMentionMePromo)
    // The minimum can be 0 (outside GB, or with a promotion); item progress is then 0 and the
    // value alone decides.
    val itemCountProgress: Float = if (minItemCount > 0) {
        (itemCount.toFloat() / minItemCount)
    } else {
        0.0f
    }
    val minValue = getMinimumValueToReachInBasket(hasMentionMePromo = hasMentionMePromo)
    val minValueProgress: Float = (totalOffer / minValue)

    // Example, GB without promotion: 4 items and offer 3.0 give 0.4 and 0.6, so progress 0.6 with
    // 6 items and 2.0 left.
    val max = max(itemCountProgress, minValueProgress)
    val progress = min(max, 1.0f)

    // Clamped at zero so a basket past the minimum reports nothing left rather than a negative
    // amount.
    val itemCountForProgress = max(minItemCount - itemCount, 0)
    val totalOfferForProgress = max(minValue - totalOffer, 0.0f)

    return BasketViewModel.TradeProgress(
        progress, itemCountForProgress, totalOfferForProgress, hasMentionMePromo
    )
}

// Only GB baskets without a Mention Me promotion need a minimum number of items
fun getMinimumItemCountAddToBasket(
    region: String = ZiffitRegion.regionId,
    hasMentionMePromo: Boolean
): Int = when {
    region == "GB" && hasMentionMePromo -> 0
    region == "GB" -> 10
    else -> 0
}

// Minimum basket value for the region, raised in GB when a Mention Me promotion applies
fun getMinimumValueToReachInBasket(
    region: String = ZiffitRegion.regionId,
    hasMentionMePromo: Boolean
): Float = when {
    region == "GB" && hasMentionMePromo -> 10.0f
    region == "GB" -> 5.0f
    else -> 7.5f
}
