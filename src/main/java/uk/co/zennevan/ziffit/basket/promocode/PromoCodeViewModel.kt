/*
 * Backs a basket promo-code screen by exposing the shared cart LiveData and running add, remove
 * and refresh calls against the cart source in viewModelScope. Adding or removing a code returns a
 * new LiveData that emits Loading, then Success or Error. After a success it starts fetchCart so
 * observers of cart see the change. The referee link is loaded when refereeUrl gets an active
 * observer, and only for a signed-in user.
 */
package uk.co.zennevan.ziffit.basket.promocode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.IOException
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.mentionme.MentionMeDataSource
import uk.co.zennevan.ziffit.data.mentionme.model.MentionMe
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.util.error.LogCenter

class PromoCodeViewModel(
    application: Application,
    private val cartDataSource: CartDataSource,
    private val userDataSource: UserDataSource,
    private val mentionMeDataSource: MentionMeDataSource,
    private val trackingManager: TrackingManager
) : AndroidViewModel(application) {

    /**
     * Lets the default ViewModel factory, which passes only the Application, build this class with
     * dependencies taken from DataProvider and TrackingManager.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getCartDataSource(application),
        DataProvider.getUserDataSource(application),
        DataProvider.getMentionMeDataSource(application),
        TrackingManager.getInstance()
    )

    val cart = cartDataSource.cartLiveData

    /**
     * Refresh failures are only logged; callers see the outcome through cart, not a return value.
     */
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
     * Tracking and the cart reload run only after addPromoCode returns without an IOException, so
     * a rejected code is never tracked.
     */
    fun addPromoCode(promoCode: String) = liveData<Resource<Unit>>(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))

        try {
            cartDataSource.addPromoCode(promoCode)

            emit(Resource.Success(Unit))

            trackingManager.trackPromoCodeApplied()

            fetchCart()
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun removePromoCode() = liveData<Resource<Unit>>(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))

        try {
            cartDataSource.removePromoCode()

            emit(Resource.Success(Unit))

            fetchCart()
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    /**
     * The property is built once per ViewModel, so a login after the first observation does not
     * re-run the user check.
     */
    val refereeUrl: LiveData<Resource<MentionMe>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))

        try {
            // A referee link is only available to a signed-in user
            userDataSource.getUser()
                ?: run {
                    emit(Resource.Error(UnauthorizedException("User is not logged in"), null))
                    // Leaves the builder so no Success can follow the Error.
                    return@liveData
                }

            val model = mentionMeDataSource.getRefereeUrl()

            emit(Resource.Success(model))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }
}
