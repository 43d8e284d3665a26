/*
 * Backs the payment details step of checkout by reporting the chosen payment option to tracking
 * and validating the details entered for it. Both methods run in viewModelScope and use the cart
 * data source and tracking manager held by CheckoutViewModel. The second constructor supplies
 * those dependencies directly. Validation reports its progress through a LiveData of Resource
 * states. Tracking returns nothing and only logs a failure.
 */
package uk.co.zennevan.ziffit.basket.payment

import android.app.Application
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.analytics.ExperimentManager
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.location.LocationDataSource
import uk.co.zennevan.ziffit.data.order.OrderDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler
import uk.co.zennevan.ziffit.util.payment.providePaymentDetails
import uk.co.zennevan.ziffit.util.viewmodel.CheckoutViewModel

class PaymentDetailsViewModel : CheckoutViewModel {

    @Suppress("unused")
    constructor(application: Application) : super(application)

    constructor(
        application: Application,
        cartDataSource: CartDataSource,
        userDataSource: UserDataSource,
        locationDataSource: LocationDataSource,
        orderDataSource: OrderDataSource,
        experimentManager: ExperimentManager,
        trackingManager: TrackingManager,
        experimentHandler: ExperimentHandler,
    ) : super(
        application,
        cartDataSource,
        userDataSource,
        locationDataSource,
        orderDataSource,
        experimentManager,
        trackingManager,
        experimentHandler
    )

    fun trackPaymentInfoAdded(paymentOptionDescriptor: PaymentOptionDescriptor) {
        viewModelScope.launch {
            try {
                // A missing cart becomes a NoSuchElementException, so the catch below logs it and
                // skips tracking rather than crashing.
                val cart = cartDataSource.cart ?: throw NoSuchElementException()
                trackingManager.trackPaymentInfoAdded(cart, paymentOptionDescriptor.id)
            } catch (exception: NoSuchElementException) {
                LogCenter.logError(exception)
            }
        }
    }

    fun validatePaymentDetails(
        paymentOptionDescriptor: PaymentOptionDescriptor,
        values: Map<String, Any?>
    ) = liveData(viewModelScope.coroutineContext) {
        // Loading is emitted before any work so observers show progress first. The block runs once
        // the returned LiveData gains an active observer, and each call builds a new LiveData.
        emit(Resource.Loading())
        try {
            // The raw values map is turned into payment details specific to the option's id before
            // the cart data source checks them.
            val paymentDetails = providePaymentDetails(paymentOptionDescriptor.id, values, getApplication())
            cartDataSource.validatePaymentDetails(paymentOptionDescriptor.id, paymentDetails)
            emit(Resource.Success(Unit))
        } catch (exception: IllegalArgumentException) {
            LogCenter.logError(exception)
            emit(Resource.Error(exception))
        } catch (exception: CancellationException) {
            // Cancellation must propagate rather than be reported as an error
            throw exception
        } catch (exception: IllegalStateException) {
            // Only non-cancellation IllegalStateExceptions reach this point, because
            // CancellationException extends IllegalStateException and the earlier clause catches
            // it first.
            LogCenter.logError(exception)
            emit(Resource.Error(exception))
        } catch (exception: IOException) {
            LogCenter.logError(exception)
            emit(Resource.Error(exception))
        }
    }
}
