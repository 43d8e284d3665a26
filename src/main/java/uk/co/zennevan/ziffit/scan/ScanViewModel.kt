/*
 * Backs the scanning screen: it turns scanned or typed EANs into cart additions and removals
 * through the cart data source, then refreshes the shared cart LiveData after each success.
 * Validation results are posted to a LiveData which, together with the cart, feeds the trade limit
 * progress StateFlow. Experiment results are fetched as one-shot LiveData, and two of them are
 * also stored in fields that later calls read. Because of this, shouldShowDuplicateScanWarning
 * returns false until runDuplicateScanWarningExperiment has emitted. The duplicate pair is a
 * nullable StateFlow that the screen sets and clears, and a successful removal clears it too.
 */
package uk.co.zennevan.ziffit.scan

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
import uk.co.zennevan.ziffit.analytics.ExperimentManager
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.cart.model.ScanType
import uk.co.zennevan.ziffit.data.cart.model.ScanningDuration
import uk.co.zennevan.ziffit.data.cart.model.domain.CartValidation
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.util.PreferenceManager
import uk.co.zennevan.ziffit.util.TradeLimitTracker
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.experiment.ExperimentConstants
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler
import uk.co.zennevan.ziffit.util.experiment.getVariableInMilliseconds

class ScanViewModel(
    application: Application,
    private val cartDataSource: CartDataSource,
    private val preferenceManager: PreferenceManager,
    private val trackingManager: TrackingManager,
    private val experimentManager: ExperimentManager,
    private val experimentHandler: ExperimentHandler
) : BaseViewModel(application) {

    /**
     * Lets the view model be built from an Application alone, taking each dependency from its
     * singleton accessor or DataProvider.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getCartDataSource(application),
        PreferenceManager.getInstance(application),
        TrackingManager.getInstance(),
        ExperimentManager.getInstance(),
        ExperimentHandler.getInstance()
    )

    /**
     * Cart validation observable. Holds the latest result of [validateCart], or null on failure.
     */
    private val _cartValidation = MutableLiveData<CartValidation>()
    val cartValidation: LiveData<CartValidation> = _cartValidation

    /**
     * Cart LiveData observable, provided by the cart data source.
     */
    val cart: LiveData<RecommerceCart> = cartDataSource.cartLiveData

    /**
     * Trade Limit Tracker observable based on the cart and its validation.
     */

    val tradeLimitTracker = TradeLimitTracker.progress(cart, cartValidation).asStateFlow(TradeLimitTracker.default)

    /**
     * The current duplicate cart item, paired with whether it was added manually.
     */
    private val _duplication = MutableStateFlow<Pair<CartItem, Boolean>?>(null)
    val duplication: StateFlow<Pair<CartItem, Boolean>?> = _duplication

    /**
     * Fetches the cart through the cart data source, logging IO failures.
     */
    fun fetchCart() {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // Only IOException is caught and logged; any other exception is not handled here.
        viewModelScope.launch {
            try {
                cartDataSource.fetchCart()
            } catch (exception: IOException) {
                LogCenter.logError(exception)
            }
        }
    }

    /**
     * Adds an item to the cart by its EAN, then refreshes the cart.
     */
    fun addCartItem(ean: String, isManual: Boolean): LiveData<Resource<CartItem>> {
        // The builder starts only once the result is observed. It emits Loading first, then either
        // Success with the added item or Error with the IOException.
        return liveData {
            emit(Resource.Loading(null))
            val cartAddMethod = if (isManual) ScanType.MANUAL_ENTRY else ScanType.CAMERA

            try {
                emit(Resource.Success(cartDataSource.addCartItem(ean, cartAddMethod)))
                // fetchCart launches its own coroutine, so Success is emitted without waiting for
                // the cart to refresh. A failed refresh is only logged and does not turn this
                // result into an Error.
                fetchCart()
            } catch (exception: IOException) {
                LogCenter.logError(exception)
                emit(Resource.Error(exception, null))
            }

        }
    }

    fun removeCartItem(cartItemId: String): LiveData<Resource<Unit>> {
        return liveData {
            emit(Resource.Loading(null))

            try {
                cartDataSource.removeCartItem(cartItemId)
                emit(Resource.Success(Unit))
                // Clears the duplicate pair so it does not keep pointing at an item that was just
                // removed. This happens only after a successful removal.
                resetDuplicateItem()
                fetchCart()
            } catch (exception: IOException) {
                LogCenter.logError(exception)
                emit(Resource.Error(exception, null))
            }
        }
    }

    fun validateCart() {
        viewModelScope.launch {
            try {
                val response = cartDataSource.validateCart()
                _cartValidation.postValue(response)
            } catch (exception: IOException) {
                LogCenter.logError(exception)
                // Posting null replaces any earlier validation result. Observers then see the
                // failure rather than a stale result.
                _cartValidation.postValue(null)
            }
        }
    }

    fun setDuplicateItem(manuallyAdded: Boolean, cartItem: CartItem) {
        _duplication.value = cartItem to manuallyAdded
    }

    fun resetDuplicateItem() {
        _duplication.value = null
    }

    /**
     * Holds the last result of runScanningMinimumTrackerExperiment. It stays false until that
     * LiveData has been observed and has emitted.
     */
    var showCartProgressTracker = false
        private set

    fun runScanningMinimumTrackerExperiment(): LiveData<Boolean> {
        return liveData {
            showCartProgressTracker =
                experimentHandler.runScanningMinimumTrackerExperiment()

            emit(showCartProgressTracker)
        }
    }

    private var showDuplicateScanWarning = false
    fun runDuplicateScanWarningExperiment(): LiveData<Boolean?> {
        return liveData {
            showDuplicateScanWarning =
                experimentHandler.runDuplicateScanWarningExperiment()
            emit(showDuplicateScanWarning)
        }
    }

    fun runBookSpineExperiment(): LiveData<Boolean> {
        return liveData {
            emit(experimentHandler.runBookSpineExperiment())
        }
    }

    fun runScanningDurationExperiment(): LiveData<ScanningDuration> {
        return liveData {
            // These defaults stand when the experiment returns no variation. Otherwise both values
            // come from getVariableInMilliseconds, which is called with fallback arguments 3 and
            // 5.
            var scanningDelay = 3000L // default
            var messageDuration = 5000L // default
            val variationsAndVariables = experimentManager
                .variationAndVariables(ExperimentConstants.Keys.SCANNING_DURATION)

            if (variationsAndVariables != null) {
                scanningDelay =
                    getVariableInMilliseconds(variationsAndVariables.second, "scanning_delay", 3)
                messageDuration =
                    getVariableInMilliseconds(variationsAndVariables.second, "message_duration", 5)
            }

            emit(ScanningDuration(scanningDelay, messageDuration))
        }
    }

    fun trackEligibleBasketEvent(canCheckout: Boolean) {
        // Acts only when the value changes from the persisted one. For example, stored false and a
        // call with true stores true and tracks once, and a second call with true does nothing. If
        // the cart is null at that moment, the new value is still stored, so that transition is
        // never tracked.
        if (canCheckout != preferenceManager.lastCanCheckoutValue) {
            preferenceManager.lastCanCheckoutValue = canCheckout

            val cart = cart.value

            if (canCheckout && cart != null) {
                trackingManager.trackEligibleForCheckout(cart)
            }
        }
    }

    fun shouldShowDuplicateScanWarning(isManual: Boolean, cartItem: CartItem): Boolean {
        // The cheap checks run first: manual entries, the cached experiment result and the user
        // preference. Any one of them being false skips the cart lookup.
        if (isManual) return false
        if (!showDuplicateScanWarning) return false
        if (!preferenceManager.duplicateScanWarningEnabled) return false
        // Matches by EAN against the items currently in the cart LiveData. A null cart or a null
        // item list yields false.
        return cart.value?.items?.any { it.ean == cartItem.ean } ?: false
    }
}
