/*
 * Declares the cart operations callers rely on: reading the current cart directly or observing it,
 * and suspending calls to scan items, manage promo codes, fetch payment and collection options,
 * validate, check out, and save, merge or revert orders. Most operations suspend, so they must run
 * inside a coroutine.
 */
package uk.co.zennevan.ziffit.data.cart

import androidx.lifecycle.LiveData

import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.CheckoutCollectionDetails
import uk.co.zennevan.ziffit.data.cart.model.CheckoutPaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.CheckoutResponse
import uk.co.zennevan.ziffit.data.cart.model.CollectionOptions
import uk.co.zennevan.ziffit.data.cart.model.PaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptions
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.cart.model.ScanType
import uk.co.zennevan.ziffit.data.cart.model.domain.CartValidation

interface CartDataSource {

    /**
     * May be null when no cart value is held yet; cartLiveData lets observers follow each
     * replacement instead.
     */
    val cart: RecommerceCart?
    val cartLiveData: LiveData<RecommerceCart>

    suspend fun addCartItem(code: String, scanType: ScanType): CartItem
    suspend fun addPromoCode(promo: String)
    suspend fun checkout(paymentDetails: CheckoutPaymentDetails, collectionDetails: CheckoutCollectionDetails): CheckoutResponse
    suspend fun fetchCart(): RecommerceCart
    suspend fun getPaymentOptions(): PaymentOptions
    suspend fun fetchCollectionOptions(): CollectionOptions
    suspend fun mergeOrder(orderId: String)
    suspend fun removeCartItem(itemId: String)
    suspend fun removePromoCode()
    suspend fun revertOrder(orderId: String)
    /**
     * The only operation that does not suspend, so it can be called outside a coroutine.
     */
    fun resetCart()
    suspend fun saveCart()
    suspend fun validateCart(): CartValidation
    /**
     * Returns nothing, so callers get no result value from this call.
     */
    suspend fun validatePaymentDetails(paymentOption: PaymentOption, paymentDetails: PaymentDetails)

}
