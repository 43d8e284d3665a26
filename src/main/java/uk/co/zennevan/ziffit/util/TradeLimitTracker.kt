/*
 * Turns a cart and its validation into a TradeLimitTracker that drives the trade progress display.
 * progress combines the two LiveData sources into a Flow, waits until both are present, builds one
 * tracker per pair and drops repeats. The tracker derives a colour and a progress fraction from
 * its CartProgress. It chooses a message by progress state, region and promo flag. formattedString
 * renders that message and bolds the item count and price inside it.
 */
package uk.co.zennevan.ziffit.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.belnovio.common.message.getText
import uk.co.zennevan.ziffit.data.cart.model.domain.CartProgress
import uk.co.zennevan.ziffit.util.TradeLimitTracker
import java.util.Locale
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.belnovio.common.message.PluralStringResTextMessage
import com.belnovio.common.message.StringResTextMessage
import com.belnovio.common.message.TextMessage
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import uk.co.zennevan.ziffit.R as AppResourceIds
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.cart.model.domain.CartValidation
import uk.co.zennevan.ziffit.data.extension.combineMap
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.extension.hasMentionMePromo
import uk.co.zennevan.ziffit.extension.price

/**
 * Produces a trade progress text where the prices and quantities are bold
 */
@Composable
fun TradeLimitTracker.formattedString(): AnnotatedString {
    val annotatedBuilder = AnnotatedString.Builder()
    // The whole sentence is resolved first so that the substrings below can be located inside it
    // by index.
    val progressString = lookupTradeProgressMessage().getText()

    annotatedBuilder.append(progressString)
    if (cartProgress !is CartProgress.Completed) {
        // The exhaustive when expressions further down show that InProgress is the only other
        // case, so this cast holds.
        val progress = cartProgress as CartProgress.InProgress
        // The item phrase is rendered on its own and lowercased with Locale.ROOT, so it can be
        // searched for inside the sentence.
        val itemsString =
            getNumberOfItems(progress.missingItemCount).getText().lowercase(Locale.ROOT)
        // Only the first occurrence is bolded. Messages without a count, such as the US ones, give
        // -1, and the span is skipped.
        val itemsIndex = progressString.indexOf(itemsString)
        if (itemsIndex != -1) {
            annotatedBuilder.addStyle(
                SpanStyle(fontWeight = FontWeight.Bold),
                itemsIndex,
                itemsIndex + itemsString.length,
            )
        }
        // The price is formatted the same way as in lookupTradeProgressMessage, so the text
        // matches what was inserted into the sentence.
        val priceString = progress.price().formatted()
        val priceIndex = progressString.indexOf(priceString)
        if (priceIndex != -1) {
            annotatedBuilder.addStyle(
                SpanStyle(fontWeight = FontWeight.Bold),
                priceIndex,
                priceIndex + priceString.length,
            )
        }
    }

    return annotatedBuilder.toAnnotatedString()
}

/**
 * The data class represents the total trade progress made so far based on items on the cart.
 *
 * @param cartProgress Item total progress for the supported trade limit.
 */
data class TradeLimitTracker(
    val cartProgress: CartProgress,
    val hasMentionMePromo: Boolean,
) {

    val color: Color
        get() {
            // A completed cart uses the primary colour. A cart still in progress uses the
            // on-background colour.
            return when (cartProgress) {
                is CartProgress.Completed -> {
                    AppColors.colors.colorPrimary
                }
                is CartProgress.InProgress -> {
                    AppColors.colors.colorOnBackground
                }
            }
        }

    val progress: Float
        get() {
            return when (cartProgress) {
                is CartProgress.Completed -> {
                    1f
                }
                is CartProgress.InProgress -> {
                    // The percentage is turned into a fraction, so 40 becomes 0.4. A completed
                    // cart always reports 1.
                    cartProgress.progressInPercentage / 100
                }
            }
        }

    /**
     * The count both selects the plural form and fills the placeholder.
     */
    internal fun getNumberOfItems(count: Int): PluralStringResTextMessage =
        PluralStringResTextMessage(
            pluralsResId = R.plurals.number_of_items,
            count = count,
            formatArgs = arrayOf(count)
        )

    /**
     * The [TextMessage] depends on
     * 1. region (GB or US)
     * 2. mention me promotion code exists or not.
     */

    internal fun lookupTradeProgressMessage(
        isGb: Boolean = ZiffitRegion.isRegionGB(),
    ): TextMessage {
        // Binding cartProgress to a local value lets each branch smart-cast it.
        return when (val progress = cartProgress) {
            is CartProgress.Completed -> {
                StringResTextMessage(
                    resId = AppResourceIds.string.label_trade_limit_complete
                )
            }
            is CartProgress.InProgress -> {
                val price = progress.price().formatted()
                // A cart with no progress yet gets the minimum wording. Any positive percentage
                // gets the in-progress wording.
                if (progress.progressInPercentage > 0f) {
                    // Only GB without the mention-me promo gets messages that include the missing
                    // item count. All other cases show the price alone.
                    if (isGb && !hasMentionMePromo) {
                        PluralStringResTextMessage(
                            pluralsResId = AppResourceIds.plurals.label_trade_limit_in_progress,
                            count = progress.missingItemCount,
                            formatArgs = arrayOf(progress.missingItemCount, price)
                        )
                    } else {
                        StringResTextMessage(
                            resId = AppResourceIds.string.label_trade_limit_in_progress_us,
                            formatArgs = arrayOf(price)
                        )
                    }
                } else {
                    if (isGb && !hasMentionMePromo) {
                        // This is a plain string rather than a plural, yet it still takes both the
                        // count and the price as arguments.
                        StringResTextMessage(
                            resId = AppResourceIds.string.label_trade_limit_minimum,
                            formatArgs = arrayOf(progress.missingItemCount, price)
                        )
                    } else {
                        StringResTextMessage(
                            resId = AppResourceIds.string.label_trade_limit_minimum_us,
                            formatArgs = arrayOf(price)
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Every read returns the same shared instance.
         */
        val default: TradeLimitTracker
            get() = defaultTracker

        /**
         * Trade limit tracker calculation.
         * Based on cart and validated products [CartProgress].
         */
        private fun calculateProgress(
            cart: RecommerceCart,
            validation: CartValidation,
        ): TradeLimitTracker {

            val cartProgress = validation.cartProgress
            val hasMentionMePromo = cart.hasMentionMePromo()
            return TradeLimitTracker(
                cartProgress = cartProgress,
                hasMentionMePromo = hasMentionMePromo
            )
        }

        fun progress(
            cartLiveData: LiveData<RecommerceCart>,
            cartValidationLiveData: LiveData<CartValidation>,
        ): Flow<TradeLimitTracker> {
            // Either side of a combined pair may be null until its LiveData has emitted, which is
            // why the null check below is needed.
            return (combineMap(cartLiveData, cartValidationLiveData) { cart, prices ->
                cart to prices
            }
                .asFlow()
                .mapNotNull {
                    // Drop emissions until both the cart and its validation are available
                    if (it?.first != null && it.second != null) it.first!! to it.second!! else null
                }
                .map { (cart, prices) ->
                    calculateProgress(
                        cart = cart,
                        validation = prices
                    )
                }).distinctUntilChanged()
        }

        /**
         * Declared after default, but default only reads it when called, so the order does not
         * matter.
         */
        private val defaultTracker: TradeLimitTracker =
            TradeLimitTracker(
                cartProgress = CartProgress.default,
                hasMentionMePromo = false
            )

    }

}
