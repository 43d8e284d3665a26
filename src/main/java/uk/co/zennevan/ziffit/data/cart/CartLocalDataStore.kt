/*
 * Keeps the cart in memory in a MutableLiveData seeded with an empty cart; every write goes
 * through postValue.
 */
package uk.co.zennevan.ziffit.data.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.extension.getEmptyCart

class CartLocalDataStore : CartDataStore {

    /**
     * postValue defers even this seed to the main thread, so cart reads null until that posted
     * task runs.
     */
    private var _cart = MutableLiveData<RecommerceCart>().apply {
        postValue(RecommerceCart.getEmptyCart())
    }

    override val cart: RecommerceCart?
        get() = _cart.value

    override fun setCart(cart: RecommerceCart) {
        _cart.postValue(cart)
    }

    override val cartLiveData: LiveData<RecommerceCart>
        get() = _cart

}
