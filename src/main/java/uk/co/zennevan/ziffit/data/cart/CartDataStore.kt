/*
 * Holds the current cart, readable directly or as LiveData, and replaced whole through setCart.
 */
package uk.co.zennevan.ziffit.data.cart

import androidx.lifecycle.LiveData

import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart

interface CartDataStore {

    val cart: RecommerceCart?
    val cartLiveData: LiveData<RecommerceCart>

    fun setCart(cart: RecommerceCart)

}
