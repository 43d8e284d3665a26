/*
 * Backs the checkout screen: it prefills the form from the stored user, loads collection options
 * with nearby drop-off locations, runs the progress-bar experiment, places the order and reports
 * tracking events. Most results are built inside liveData blocks bound to viewModelScope, so each
 * call returns a new LiveData whose work runs once it is observed. Collection options are
 * different: they are stored in one shared MutableLiveData, so repeated fetches reuse a loaded
 * result. completeOrder reads the cart, builds payment and collection details, counts earlier
 * orders, checks out and then tracks the trade, in that order.
 */
package uk.co.zennevan.ziffit.util.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.analytics.ExperimentManager
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.basket.delivery.CollectionOptionWithLocations
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.cart.model.CheckoutResponse
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.data.cart.model.CollectionOptions
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.location.LocationDataSource
import uk.co.zennevan.ziffit.data.location.model.DropOffLocationDetail
import uk.co.zennevan.ziffit.data.order.OrderDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.user.model.CustomerType
import uk.co.zennevan.ziffit.data.user.model.nonPrivateEmail
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.util.collection.provideCollectionDetails
import uk.co.zennevan.ziffit.util.collection.provideCollectionOptions
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler
import uk.co.zennevan.ziffit.util.payment.provideCheckoutPaymentDetails

open class CheckoutViewModel(
    application: Application,
    val cartDataSource: CartDataSource,
    private val userDataSource: UserDataSource,
    private val locationDataSource: LocationDataSource,
    private val orderDataSource: OrderDataSource,
    private val experimentManager: ExperimentManager,
    protected val trackingManager: TrackingManager,
    private val experimentHandler: ExperimentHandler
) : AndroidViewModel(application) {

    /**
     * Fills every collaborator from DataProvider and the manager singletons, so the framework can
     * create the view model from the Application alone.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getCartDataSource(application),
        DataProvider.getUserDataSource(application),
        DataProvider.getLocationDataSource(application),
        DataProvider.getOrderDataSource(application),
        ExperimentManager.getInstance(),
        TrackingManager.getInstance(),
        ExperimentHandler.getInstance()
    )

    data class Error(val error: Exception) : CheckoutFormData()
    data class FormData(val email: String?, val address: Address?) : CheckoutFormData()
    data object Loading : CheckoutFormData()

    /**
     * Result type of collectFormData. It is either FormData (the user's non-private email and
     * address) or Error wrapping UnauthorizedException when there is no stored user.
     */
    sealed class CheckoutFormData

    /**
     * Emits one Boolean, the starting state returned by experimentHandler, each time the returned
     * LiveData first becomes active.
     */
    fun runCheckoutProgressBarExperiment(): LiveData<Boolean> {
        return liveData(viewModelScope.coroutineContext) {
            val startingState: Boolean = experimentHandler.runCheckoutProgressBarExperiment()
            emit(startingState)
        }
    }

    /**
     * Collect form data
     */
    fun collectFormData(): LiveData<CheckoutFormData> {
        // emit returns Unit, so the let block is never null and the elvis branch runs only when
        // getUser() returns null.
        return liveData(viewModelScope.coroutineContext) {
            userDataSource.getUser()?.let {
                emit(FormData(
                    it.nonPrivateEmail,
                    it.address))
            } ?: emit(Error(UnauthorizedException()))
        }
    }

    /**
     * Fetch collection options that are available based on the user's location data
     */
    private val _collectionOptions: MutableLiveData<Resource<List<CollectionOptionWithLocations>>?> =
        MutableLiveData()

    /**
     * Read-only view of the shared state. It stays null until fetchCollectionOptions runs for the
     * first time.
     */
    val collectionOptions: LiveData<Resource<List<CollectionOptionWithLocations>>?> =
        _collectionOptions


    /**
     * Output keeps the descriptors' order and count. Each descriptor is paired with its drop-off
     * locations, or with null when no lookup was made.
     */
    private suspend fun createCollectionFormDescriptors(
        collectionOptions: CollectionOptions,
        location: LatLng?,
        postcode: String?
    ): List<CollectionOptionWithLocations> {
        val collectionFormDescriptors = provideCollectionOptions(
            getApplication(),
            collectionOptions)

        // With neither a location nor a postcode there is nothing to search from, so no lookup is
        // attempted for any option.
        if (location == null && postcode == null) {
            return collectionFormDescriptors.map { CollectionOptionWithLocations(it, null) }
        }

        val collectionOptionsWithLocations = mutableListOf<CollectionOptionWithLocations>()

        // Lookups run one after another, one per option whose useLocationLookup is true. A null
        // flag counts as false.
        collectionFormDescriptors.forEach { option ->
            if (option.useLocationLookup == true) {
                // look up the drop-off locations; a failed lookup leaves the option without locations
                val locations: List<DropOffLocationDetail>? = try {
                    // Latitude or longitude are passed as null when only the postcode is known.
                    locationDataSource.getDropOffLocations(
                        location?.latitude,
                        location?.longitude,
                        option.id,
                        postcode
                    ).dropOffLocations
                } catch (e: Exception) {
                    null
                }
                collectionOptionsWithLocations += CollectionOptionWithLocations(option, locations)
            } else {
                collectionOptionsWithLocations += CollectionOptionWithLocations(option, null)
            }
        }

        return collectionOptionsWithLocations
    }

    // Filters out the Yodel courier option unless its feature flag is enabled
    private suspend fun getAvailableCollectionOptions(
        collectionOptions: List<CollectionOptionWithLocations>
    ): List<CollectionOptionWithLocations> {
        // When the flag is off, every YODEL_COURIER entry is removed and the rest keep their
        // order. Any drop-off lookup for it has already been made.
        val enabled = experimentManager.isFeatureEnabled("app_yodel_courier_option", "on", true)
        return if (enabled) {
            collectionOptions
        } else {
            collectionOptions.filter {
                it.collectionOption.id != CollectionOption.YODEL_COURIER
            }
        }
    }

    fun fetchCollectionOptions() {
        // The guards let only the first call, or a call after an Error, start a fetch. A
        // successful result is reused for the rest of the view model's life.
        if (_collectionOptions.value is Resource.Loading) return
        if (_collectionOptions.value is Resource.Success) return
        // Set synchronously, before the coroutine starts, so a second call made right away already
        // sees Loading and returns. Writing .value requires the main thread.
        _collectionOptions.value = Resource.Loading(null)
        viewModelScope.launch {
            try {
                val collections = cartDataSource.fetchCollectionOptions()

                // no collection options: post an empty list
                if (collections.options.isNullOrEmpty()) {
                    _collectionOptions.postValue(Resource.Success(listOf()))
                    return@launch
                }

                // User location and postcode are only read when there is at least one option to
                // attach locations to.
                val location = userDataSource.provideUserLatLng()
                val postcode = userDataSource.provideUserPostcode()

                val formDescriptors = createCollectionFormDescriptors(collections, location, postcode)
                val availableCollectionOptions = getAvailableCollectionOptions(formDescriptors)
                _collectionOptions.postValue(Resource.Success(availableCollectionOptions))
            } catch (e: Exception) {
                LogCenter.logError(e)
                // Posting Error rather than leaving Loading in place lets a later
                // fetchCollectionOptions call pass the guards and retry.
                _collectionOptions.postValue(Resource.Error(e, null))
            }
        }
    }

    /**
     * Shared error path for liveData blocks: it logs the exception, then emits an Error that
     * carries no data.
     */
    private suspend fun <T> LiveDataScope<Resource<T>>.emitError(e: Exception) {
        LogCenter.logError(e)
        emit(Resource.Error(e, null))
    }

    /**
     * Checkout chained functions
     */
    fun completeOrder(paymentOption: PaymentOption, paymentFields: Map<String, Any?>,
                      collectionOption: CollectionOption, collectionFields: Map<String, Any?>)
    : LiveData<Resource<Pair<String, RecommerceCart>>> {
        // Observers always see Loading first, then either Success with the trade id and the cart
        // as it was before checkout, or Error.
        return liveData(viewModelScope.coroutineContext) {
            emit(Resource.Loading(null))
            try {
                // A missing cart becomes an IllegalStateException. The catch below turns it into
                // an Error, before any payment details are built or any network call is made.
                val currentCart: RecommerceCart = cartDataSource.cart
                    ?: throw IllegalStateException("Cart not found. Please try again.")

                val paymentDetails = provideCheckoutPaymentDetails(paymentOption, paymentFields,
                    getApplication()
                    )

                val collectionDetails = provideCollectionDetails(collectionOption, collectionFields)

                // Orders are counted before the checkout call. For example, 0 earlier orders tags
                // the trade NEW, and 3 tags it RETURNING.
                val orders: Int = orderDataSource.getOrders(false, true).size

                val checkoutResponse: CheckoutResponse = cartDataSource.checkout(
                    paymentDetails,
                    collectionDetails
                )

                // Tracking happens only after checkout returns, so a failed checkout is never
                // reported as a completed trade.
                trackingManager.trackCompletedTrade(
                    checkoutResponse.tradeId,
                    paymentOption,
                    currentCart,
                    if (orders > 0) CustomerType.RETURNING else CustomerType.NEW
                )
                emit(Resource.Success(Pair(checkoutResponse.tradeId, currentCart)))
            } catch (e: CancellationException) {
                // Rethrown so cancelling viewModelScope stops the block instead of emitting an
                // Error. Exception types not listed in these catches are not handled here.
                throw e
            } catch (e: IllegalArgumentException) {
                emitError(e)
            } catch (e: IllegalStateException) {
                emitError(e)
            } catch (e: IOException) {
                emitError(e)
            }
        }
    }

    fun trackShippingInfoAdded(collectionOption: CollectionFormDescriptor) {
        try {
            // Runs synchronously on the caller's thread. Without a cart the NoSuchElementException
            // is only logged, and no shipping event is sent.
            val currentCart: RecommerceCart = cartDataSource.cart
                ?: throw NoSuchElementException()

            trackingManager.trackShippingInfoAdded(currentCart, collectionOption.id)
        } catch (e: NoSuchElementException) {
            LogCenter.logError(e)
        }
    }
}
