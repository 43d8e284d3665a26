/*
 * Keeps a local copy of the shopping cart in cartDataStore in step with remote cart and checkout
 * calls. Every remote call is wrapped in ApiResponse.create and checked with verify or verifyBody.
 * A server-backed change writes to the store only after that check returns. Scanning appends the
 * returned item and removing drops one, while fetch, merge and revert replace the whole cart from
 * the response. Checkout, save and resetCart store an empty cart. The promo, validation and option
 * calls leave the store untouched.
 */
package uk.co.zennevan.ziffit.data.cart

import uk.co.zennevan.ziffit.data.cart.model.ApplyPromo
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.CheckoutCollectionDetails
import uk.co.zennevan.ziffit.data.cart.model.CheckoutPaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.CheckoutRequest
import uk.co.zennevan.ziffit.data.cart.model.CheckoutResponse
import uk.co.zennevan.ziffit.data.cart.model.CollectionOptions
import uk.co.zennevan.ziffit.data.cart.model.PaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptions
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.cart.model.ScanItemRequest
import uk.co.zennevan.ziffit.data.cart.model.ScanType
import uk.co.zennevan.ziffit.data.cart.model.domain.CartValidation
import uk.co.zennevan.ziffit.data.cart.model.mapping.toDomain
import uk.co.zennevan.ziffit.data.extension.convertToRecommerceCart
import uk.co.zennevan.ziffit.data.extension.addItemToCart
import uk.co.zennevan.ziffit.data.extension.getEmptyCart
import uk.co.zennevan.ziffit.data.extension.removeItem
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

/**
 * The companion's getInstance hands out one shared instance, though this constructor stays public,
 * and the four services are exposed as public vals.
 */
class CartRepository(
    val checkoutRemoteService: CheckoutRemoteService,
    val cartWebService: CartWebService,
    val cartRemoteWebService: CartRemoteService,
    val cartDataStore: CartDataStore
) : CartDataSource {

    override suspend fun addCartItem(barcode: String, type: ScanType): CartItem {
        val item = ScanItemRequest(barcode, type)
        // The store is written only after this verified body comes back, and its cartItem is both
        // stored and returned to the caller.
        val response = ApiResponse.create(cartRemoteWebService.scanCartItem(item)).verifyBody()

        val cartItem = response.cartItem
        // Without a stored cart the item goes into a fresh empty one
        cartDataStore.cart?.addItemToCart(cartItem)?.let {
            cartDataStore.setCart(it)
        } ?: run {
            cartDataStore.setCart(RecommerceCart.getEmptyCart().addItemToCart(cartItem))
        }
        return cartItem
    }

    override suspend fun addPromoCode(promoCode: String) {
        val request = ApplyPromo(promoCode)
        ApiResponse.create(cartRemoteWebService.addPromoCode(request)).verify()
    }

    override suspend fun checkout(
        paymentDetails: CheckoutPaymentDetails,
        collectionDetails: CheckoutCollectionDetails
    ): CheckoutResponse {
        val request = CheckoutRequest(collectionDetails, paymentDetails)
        val response = ApiResponse.create(cartRemoteWebService.checkout(request)).verifyBody()
        // The cart is emptied only after the checkout response is verified, and that response is
        // still handed back.
        resetCart()
        return response
    }

    override suspend fun fetchCart(): RecommerceCart {
        val response = ApiResponse.create(cartRemoteWebService.fetchCart()).verifyBody()

        // The stored cart becomes exactly the fetched response rather than a combination with what
        // was held locally.
        cartDataStore.setCart(response)

        return response
    }

    override suspend fun fetchCollectionOptions(): CollectionOptions =
        ApiResponse.create(checkoutRemoteService.fetchCollectionOptions()).verifyBody()

    /**
     * This reads straight through to the store, so it is null until a cart has been set, as the
     * safe call in addCartItem allows for.
     */
    override val cart get() = cartDataStore.cart

    override val cartLiveData get() = cartDataStore.cartLiveData

    override suspend fun getPaymentOptions(): PaymentOptions =
        ApiResponse.create(checkoutRemoteService.fetchPaymentOptions()).verifyBody()

    override suspend fun mergeOrder(orderId: String) {
        // The merge response carries its cart in a different model, so it is converted before
        // storing, just as revertOrder does.
        val response = ApiResponse.create(cartWebService.mergeOrder(orderId)).verifyBody()
        cartDataStore.setCart(response.cart.convertToRecommerceCart())
    }

    override suspend fun removeCartItem(itemId: String) {
        ApiResponse.create(cartRemoteWebService.removeCartItem(itemId)).verify()

        val cart = cartDataStore.cart

        // With no stored cart the removal yields null, and an empty cart is stored instead, so a
        // removal never leaves the store null.
        val updatedCart = cart?.removeItem(itemId)
        cartDataStore.setCart(updatedCart ?: RecommerceCart.getEmptyCart())
    }

    override suspend fun removePromoCode() {
        ApiResponse.create(cartRemoteWebService.removePromoCode()).verify()
    }

    override fun resetCart() {
        cartDataStore.setCart(RecommerceCart.getEmptyCart())
    }

    override suspend fun revertOrder(orderId: String) {
        val response = ApiResponse.create(cartWebService.revertOrder(orderId)).verifyBody()
        cartDataStore.setCart(response.cart.convertToRecommerceCart())
    }

    override suspend fun saveCart() {
        // The verified body is discarded, and the local cart is then emptied the same way checkout
        // does.
        ApiResponse.create(cartWebService.saveCart()).verifyBody()
        resetCart()
    }

    override suspend fun validateCart(): CartValidation {
        val response = ApiResponse.create(cartRemoteWebService.validateCart()).verifyBody()
        return response.toDomain()
    }

    override suspend fun validatePaymentDetails(
        option: PaymentOption,
        details: PaymentDetails
    ) {
        // Only option.name is passed to the service, alongside the details, and nothing is stored
        // or returned.
        ApiResponse.create(checkoutRemoteService.validatePaymentDetails(option.name, details)).verify()
    }

    companion object {
        /**
         * This is set on the first getInstance call and is never cleared here.
         */
        private var instance: CartRepository? = null

        /**
         * Once instance is set, later calls return it and ignore the services passed in, so the
         * first caller's dependencies win.
         */
        fun getInstance(
            checkoutRemoteService: CheckoutRemoteService,
            cartWebService: CartWebService,
            cartRemoteWebService: CartRemoteService,
            cartDataStore: CartDataStore
        ) =
            instance ?: CartRepository(
                checkoutRemoteService,
                cartWebService,
                cartRemoteWebService,
                cartDataStore
            ).also { instance = it }
    }
}
