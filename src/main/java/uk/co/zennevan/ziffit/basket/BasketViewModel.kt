/*
 * Backs the basket screen by exposing the data source's cart LiveData, the latest validation
 * result and a pending item deletion, and by wrapping checkout, saving, removal and saved-trade
 * counting in LiveData streams that emit Loading, then Success or Error. The checkout check
 * fetches the cart, optionally rejects duplicates, validates the cart on the server, requires a
 * signed-in user and then rejects items the validation removed. Each failure is raised as a typed
 * exception and emitted inside Resource.Error. A deletion goes through setItemToDelete, then
 * confirm or cancel, then removeCartItem, which clears the pending item, tracks the deletion and
 * refreshes the cart.
 */
package uk.co.zennevan.ziffit.basket

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.belnovio.common.viewmodel.BaseViewModel
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.cart.model.domain.CartValidation
import uk.co.zennevan.ziffit.data.extension.toCartItem
import uk.co.zennevan.ziffit.data.order.OrderDataSource
import uk.co.zennevan.ziffit.data.user.UserAttributeDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.extension.getString
import uk.co.zennevan.ziffit.extension.isSavedTrade
import uk.co.zennevan.ziffit.util.TradeLimitTracker
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.exception.CanCheckoutException
import uk.co.zennevan.ziffit.util.exception.DuplicatesException
import uk.co.zennevan.ziffit.util.exception.FilterItemsException
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler

class BasketViewModel(
    application: Application,
    private val cartDataSource: CartDataSource,
    private val userDataSource: UserDataSource,
    private val userAttributeDataSource: UserAttributeDataSource,
    private val orderDataSource: OrderDataSource,
    private val trackingManager: TrackingManager,
    private val experimentHandler: ExperimentHandler
) : BaseViewModel(application) {

    /**
     * Builds every dependency from DataProvider and the singletons, so the view model can be
     * created from an Application alone, while the primary constructor lets them be passed in.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getCartDataSource(application),
        DataProvider.getUserDataSource(application),
        DataProvider.getUserAttributeDataSource(application),
        DataProvider.getOrderDataSource(application),
        TrackingManager.getInstance(),
        ExperimentHandler.getInstance()
    )

    /**
     * Held while the user confirms or cancels a deletion; cartItemId is the value that
     * removeCartItem later sends to the data source.
     */
    data class ItemToDelete(
        val cartItemId: String,
        val cartItem: CartItem,
        val deleteType: ItemDeletionType
    )

    /**
     * Progress towards the region's minimum trade worked out on the device (calculateTradeProgress):
     * progress runs from 0 to 1, itemCount and totalOffer are what is still missing.
     */
    data class TradeProgress(
        val progress: Float,
        val itemCount: Int,
        val totalOffer: Float,
        val hasMentionMePromo: Boolean
    )

    /**
     * Set only by validateCart, which posts null after an IO failure, so observers must treat null
     * as "no result".
     */
    private val _cartValidation: MutableLiveData<CartValidation> = MutableLiveData()

    /**
     * A null value means no deletion is waiting for confirmation.
     */
    private val _itemToDelete = MutableStateFlow<ItemToDelete?>(value = null)

    /**
     * Stays false until the experiment answer arrives through runItemDeleteConfirmation.
     */
    var isItemDeleteConfirmationEnabled: Boolean = false
        private set

    val cart: LiveData<RecommerceCart> = cartDataSource.cartLiveData

    val cartValidation: LiveData<CartValidation> = _cartValidation

    val itemToDelete: StateFlow<ItemToDelete?> = _itemToDelete

    /**
     * Combines cart and validation updates into trade progress, starting from
     * TradeLimitTracker.default.
     */
    val tradeLimitTracker = TradeLimitTracker
        .progress(
            cartLiveData = cart,
            cartValidationLiveData = cartValidation
        )
        .asStateFlow(TradeLimitTracker.default)

    /**
     * Emits Loading first, then one Success or Error. With confirmDuplicates = true, a cart
     * holding the same EAN twice can still pass; with the default false it fails with
     * DuplicatesException. Only the four exception types caught below are turned into Error
     * emissions.
     */
    fun canCheckout(confirmDuplicates: Boolean = false) =
        liveData(viewModelScope.coroutineContext) {
            // Local helper so every caught failure is logged and emitted in the same Error shape.
            suspend fun handleError(e: Exception) {
                LogCenter.logError(e)
                emit(Resource.Error(e, null))
            }

            emit(Resource.Loading(null))
            try {
                val cart = cartDataSource.fetchCart()

                // Duplicate items are only checked when the caller has not already confirmed them.
                if (!confirmDuplicates) checkDuplicates(cart)

                // Runs on the freshly fetched cart, not on the current cart.value.
                checkCheckoutEligibility(cart)
                emit(Resource.Success(Unit))
            } catch (e: IOException) {
                handleError(e)
            } catch (e: DuplicatesException) {
                handleError(e)
            } catch (e: CanCheckoutException) {
                handleError(e)
            } catch (e: FilterItemsException) {
                handleError(e)
            }
        }

    /**
     * Clears the pending item before tracking the cancellation, so the dialog state resets even if
     * tracking is slow.
     */
    fun cancelItemDelete() {
        viewModelScope.launch {
            resetItemToDelete()
            trackingManager.trackAreYouSureCancelled()
        }
    }

    /**
     * Only records the confirmation; the removal itself and the clearing of the pending item
     * happen in removeCartItem.
     */
    fun confirmItemDelete() {
        viewModelScope.launch {
            trackingManager.trackAreYouSureDeleted()
        }
    }

    fun fetchCart() {
        viewModelScope.launch {
            try {
                cartDataSource.fetchCart()
            } catch (e: IOException) {
                LogCenter.logError(e)
            }
        }
    }

    /**
     * Emits how many orders count as saved trades. For example, three orders of which two are
     * saved give 2. A signed-out user or an IO failure gives 0.
     */
    fun fetchSavedTrades() = liveData(viewModelScope.coroutineContext) {
        try {
            // A signed-out user yields 0 without querying orders.
            userDataSource.getUser() ?: return@liveData emit(0)

            orderDataSource.getOrders(includeSavedTrades = true, includeCompletedTrades = false)
                .count { it.isSavedTrade() }
                .let { emit(it) }
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(0)
        }
    }

    /**
     * For example, items [A, B] with an applied promotion P return [P, A, B]. The promotion is
     * added to a new mutable copy, so cart.items itself is left unchanged.
     */
    fun getItems(cart: RecommerceCart): List<CartItem> {
        val items = cart.items

        // An applied promotion is shown as the first item of the basket.
        cart.appliedPromotion?.let {
            val promoTitle = getString(R.string.label_promo_basket_item, it.promoCode)
            val promoItem = it.toCartItem(promoTitle)
            return items.toMutableList().apply { add(0, promoItem) }
        }

        return items
    }

    /**
     * Success is emitted before the pending item is cleared and the deletion tracked. A failed
     * removal emits Error and leaves the pending item in place.
     */
    fun removeCartItem(
        cartItemId: String,
        itemEan: String,
        deleteType: ItemDeletionType
    ) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))
        try {
            cartDataSource.removeCartItem(cartItemId)
            emit(Resource.Success(Unit))
            resetItemToDelete()
            trackItemDeleted(itemEan, deleteType)
            // Launches a separate refresh; its IO errors are logged there and do not affect this
            // stream.
            fetchCart()
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    /**
     * The flag is assigned when the coroutine finishes, so reads made right after this call may
     * still see false.
     */
    fun runItemDeleteConfirmation() {
        viewModelScope.launch {
            isItemDeleteConfirmationEnabled = experimentHandler.runItemDeleteConfirmation()
        }
    }

    /**
     * With no signed-in user, emits UnauthorizedException as an Error and never calls saveCart.
     */
    fun saveTrade() = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))
        try {
            val user = userDataSource.getUser()
            if (user == null) {
                UnauthorizedException().let { error ->
                    LogCenter.logError(error)
                    emit(Resource.Error(error, null))
                }
                return@liveData
            }

            // Captured before saveCart, so tracking reports the contents as they stood before
            // saving, whatever the LiveData holds afterwards.
            val savedTrade = cart.value
            cartDataSource.saveCart()
            // Its own IO errors are logged inside it, so a failed property update does not turn
            // the save into an Error.
            updateSavedTradesUserProperties()
            emit(Resource.Success(Unit))

            savedTrade?.let {
                trackingManager.trackCartSaved(it)
            }
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun setItemToDelete(
        cartItemId: String,
        cartItem: CartItem,
        deleteType: ItemDeletionType
    ) {
        _itemToDelete.value = ItemToDelete(
            cartItemId,
            cartItem,
            deleteType
        )
    }

    /**
     * An empty cart LiveData is routed to the log through a locally thrown NoSuchElementException,
     * and no tracking is launched.
     */
    fun trackBeginCheckout() {
        try {
            val sourceCart = cart.value ?: throw NoSuchElementException()
            viewModelScope.launch {
                trackingManager.trackBeginCheckout(
                    cart = sourceCart
                )
            }
        } catch (e: NoSuchElementException) {
            LogCenter.logError(e)
        }
    }

    fun trackPromoFeatureClicked() {
        viewModelScope.launch {
            trackingManager.trackPromoFeatureClicked()
        }
    }

    fun trackViewCart(cart: RecommerceCart) {
        viewModelScope.launch {
            trackingManager.trackViewCart(cart)
        }
    }

    /**
     * Each call replaces the previous validation result.
     */
    fun validateCart() {
        viewModelScope.launch {
            try {
                val cartValidation = cartDataSource.validateCart()
                _cartValidation.postValue(cartValidation)
            } catch (e: IOException) {
                LogCenter.logError(e)
                _cartValidation.postValue(null)
            }
        }
    }

    /**
     * An invalid cart fails with the server's message. A valid one still has to pass the user
     * check and the removed-items check.
     */
    @Throws(UnauthorizedException::class, CanCheckoutException::class, FilterItemsException::class)
    private suspend fun checkCheckoutEligibility(cart: RecommerceCart) {
        val cartValidation = cartDataSource.validateCart()

        if (!cartValidation.valid) {
            throw CanCheckoutException(cartValidation.message)
        }

        checkUserSessionValidity(cartValidation = cartValidation, cart = cart)
    }

    @Throws(DuplicatesException::class)
    private fun checkDuplicates(cart: RecommerceCart) {
        getDuplicates(cart).let { duplicates ->
            if (duplicates.isNotEmpty()) throw DuplicatesException(duplicates)
        }
    }

    /**
     * Fails for a signed-out user before any item filtering is done.
     */
    @Throws(UnauthorizedException::class, FilterItemsException::class)
    private suspend fun checkUserSessionValidity(
        cartValidation: CartValidation,
        cart: RecommerceCart
    ) {
        userDataSource.getUser() ?: throw UnauthorizedException()
        filterItems(cartValidation, cart)
    }

    // Fails when items removed by the validation are still in the given cart.
    @Throws(FilterItemsException::class)
    private fun filterItems(cartValidation: CartValidation, cart: RecommerceCart) {
        cartValidation.removedEans?.let { eans ->

            if (eans.isEmpty()) return
            // The refresh runs in its own coroutine; the check below does not wait for it.
            fetchCart()

            val removedEans = cartValidation.removedEans
            val itemsToRemove = if (removedEans.isNullOrEmpty()) null
            else {
                cart.items.filter { cartItem -> removedEans.contains(cartItem.ean) }
            }

            itemsToRemove?.let {
                if (itemsToRemove.isNotEmpty()) throw FilterItemsException(itemsToRemove)
            }
        }
    }

    /**
     * Counts items per EAN and keeps EANs that occur more than once, keyed by the first item with
     * that EAN. For example, EANs A, A, B give {first A item: 2}.
     */
    private fun getDuplicates(cart: RecommerceCart): Map<CartItem, Int> {
        val eanCounts = HashMap<String, Int>()
        for (item in cart.items) {
            val count = eanCounts[item.ean] ?: 0
            eanCounts[item.ean] = count + 1
        }
        return eanCounts
            .filter { it.value > 1 }
            .mapKeys { entry -> cart.items.first { item -> item.ean == entry.key } }
    }

    private fun resetItemToDelete() {
        _itemToDelete.value = null
    }

    /**
     * If the user attributes cannot be loaded or no cart is present, the fixed text "No id found"
     * is sent in place of the missing id, so the deletion is still tracked.
     */
    private suspend fun trackItemDeleted(itemEan: String, deleteType: ItemDeletionType) {
        val visitorScanId = try {
            userAttributeDataSource.getUserAttributes().visitorScanId
        } catch (e: IOException) {
            LogCenter.logError(e)
            "No id found"
        }

        val cartId = cart.value?.id ?: "No id found"

        trackingManager.trackItemDeleted(itemEan, cartId, visitorScanId, deleteType.value)
    }

    /**
     * Fetches all orders, keeps saved trades sorted by date ascending and hands them to tracking;
     * IO errors are only logged.
     */
    private suspend fun updateSavedTradesUserProperties() {
        try {
            orderDataSource
                .getOrders()
                .filter { it.isSavedTrade() }
                .sortedBy { it.date }
                .let { orders ->
                    trackingManager.updateSavedTradesUserProperties(orders)
                }
        } catch (e: IOException) {
            LogCenter.logError(e)
        }
    }
}
