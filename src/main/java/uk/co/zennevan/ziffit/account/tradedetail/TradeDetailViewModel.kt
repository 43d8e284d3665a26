/*
 * Backs a trade detail screen. init loads one trade into the trade LiveData, getItems turns it
 * into cart rows, and addToCart copies the order into the cart, either reverting or merging it
 * depending on whether the cart is empty. getCourierLabelStatus has to succeed before
 * updateCourierLabelCount can post, because it stores the courier request ID and seeds
 * courierLabelCount. Each remote call catches only IOException, logs it and reports
 * Resource.Error; any other exception is not caught here.
 */
package uk.co.zennevan.ziffit.account.tradedetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.IOException
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.extension.toTradeItem
import uk.co.zennevan.ziffit.data.order.OrderDataSource
import uk.co.zennevan.ziffit.data.trade.TradeDataSource
import uk.co.zennevan.ziffit.data.trade.mapping.toCartItem
import uk.co.zennevan.ziffit.data.trade.mapping.toCartItems
import uk.co.zennevan.ziffit.data.trade.model.domain.Trade
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.extension.getString
import uk.co.zennevan.ziffit.extension.isSavedTrade
import uk.co.zennevan.ziffit.util.error.LogCenter

class TradeDetailViewModel(
    application: Application,
    private val cartDataSource: CartDataSource,
    private val orderDataSource: OrderDataSource,
    private val tradeDataSource: TradeDataSource,
    private val trackingManager: TrackingManager
) : AndroidViewModel(application) {

    constructor(application: Application) : this(
        application,
        DataProvider.getCartDataSource(application),
        DataProvider.getOrderDataSource(application),
        DataProvider.getTradeDataSource(application),
        TrackingManager.getInstance(),
    )

    private val _trade = MutableLiveData<Resource<Trade>>()
    val trade: LiveData<Resource<Trade>> = _trade

    private val _courierLabelCount = MutableLiveData<Resource<Int>>()
    val courierLabelCount: LiveData<Resource<Int>> = _courierLabelCount

    /**
     * This stays empty until getCourierLabelStatus succeeds, and updateCourierLabelCount refuses
     * to post while it is empty.
     */
    private var courierRequestId: String = ""

    /**
     * Add the loaded trade's items to the given cart one by one and track AddedToCart for each item
     */
    private fun trackAddOrderToCart(cart: RecommerceCart) {
        (trade.value as? Resource.Success)?.apply {
            // The list starts from the cart as fetched before the merge, so each tracked snapshot
            // grows by one trade item. With two trade items, the first event sees the old items
            // plus one and the second sees the old items plus two. Nothing is tracked unless trade
            // currently holds Success.
            val newCart = cart.items.toMutableList()

            data.items.forEach { tradeItem ->
                //add trade item to cart
                val cartItem = tradeItem.toCartItem()
                newCart.add(cartItem)

                val currentCart = cart.copy(items = newCart)
                trackingManager.trackAddedToCart(currentCart, cartItem)
            }
        }
    }

    private suspend fun updateSavedTradesUserProperties() {
        try {
            // Only saved trades are passed on. If the fetch fails, it is logged and swallowed, so
            // addToCart still reports success.
            val orders = orderDataSource.getOrders().filter { it.isSavedTrade() }

            //sort orders by date, so that oldest is first
            val sortedOrders = orders.sortedBy { it.date }

            trackingManager.updateSavedTradesUserProperties(sortedOrders)
        } catch (error: IOException) {
            LogCenter.logError(error)
        }
    }

    fun addToCart(orderId: String) = liveData {
        emit(Resource.Loading(null))
        try {
            val cart = cartDataSource.fetchCart()
            // An empty cart has the order reverted into it. Otherwise the order is merged with the
            // existing items, and AddedToCart events are tracked only in that merge branch.
            if (cart.items.isEmpty()) {
                cartDataSource.revertOrder(orderId)
                updateSavedTradesUserProperties()
            } else {
                cartDataSource.mergeOrder(orderId)
                updateSavedTradesUserProperties()
                trackAddOrderToCart(cart)
            }
            emit(Resource.Success(Unit))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun getCourierLabelStatus(orderId: String) = liveData {
        emit(Resource.Loading(null))
        try {
            val result = orderDataSource.getCourierLabelStatus(orderId)
            // The status is emitted before courierRequestId and the shared label count are set.
            emit(Resource.Success(result.courierLabelStatus))

            //Init courierRequestId and courier label count
            courierRequestId = result.courierLabelStatus.courierCollectionRequestId
            // liveData blocks run on the main dispatcher by default, which is why value can be set
            // directly here.
            _courierLabelCount.value = Resource.Success(result.courierLabelStatus.courierLabelCount)

        } catch (error: IOException) {
            LogCenter.logError(error)
            emit(Resource.Error(error, null))
        }
    }

    fun getItems(trade: Trade): List<CartItem> {
        trade.promotion?.let { promotion

            ->
            val tradeItems = trade.items.toMutableList()
            // The promotion becomes an extra item labelled with its promo code. Inserting it at
            // index 0 puts it first in the list.
            val promotionItem = promotion.toTradeItem(getString(R.string.label_promo_basket_item, promotion.promoCode))
            tradeItems.add(0, promotionItem)
            // If converting the combined list gives null, the plain trade items are used and the
            // promotion row is dropped.
            return tradeItems.toCartItems() ?: trade.items.toCartItems()
        }
        return trade.items.toCartItems()
    }

    fun init(tradeId: String) {
        // Loading is set synchronously, before the coroutine starts, so observers see it at once.
        // If init is called twice, the fetch that finishes last overwrites trade.
        _trade.value = Resource.Loading(null)
        viewModelScope.launch {
            try {
                val newTrade = tradeDataSource.getTrade(tradeId)
                _trade.value = Resource.Success(newTrade)
            } catch (error: IOException) {
                LogCenter.logError(error)
                _trade.value = Resource.Error(error, null)
            }
        }
    }

    fun updateCourierLabelCount(newLabelCount: Int) = liveData {
        emit(Resource.Loading(null))

        // Without a request ID from getCourierLabelStatus, the result is an
        // IllegalArgumentException error and nothing is posted.
        if (courierRequestId.length > 0) {

            try {
                //courierRequestId is valid
                orderDataSource.postCourierLabelCount(courierRequestId, newLabelCount)
                emit(Resource.Success(Unit))
                // The shared count changes only after the post succeeds, so a failed post leaves
                // the previous count in place.
                _courierLabelCount.value = Resource.Success(newLabelCount)
            } catch (error: IOException) {
                LogCenter.logError(error)
                emit(Resource.Error(error, null))
            }
        } else {
            emit(Resource.Error(IllegalArgumentException("Courier request ID not found"), null))
        }
    }
}
