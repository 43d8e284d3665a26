/*
 * Loads the checkout's payment options at most once per ViewModel and publishes them as a Resource
 * stream, alongside the user LiveData and a checkout progress bar experiment flag.
 * fetchPaymentOptions sets Loading on the main thread, then fetches in viewModelScope, maps the
 * raw options through providePaymentMethods with the application context, and posts Success, or
 * logs and posts Error on an IOException. Only Loading and Success block a later call, so an Error
 * state allows a retry.
 */
package uk.co.zennevan.ziffit.basket.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler
import uk.co.zennevan.ziffit.util.payment.providePaymentMethods

class PaymentMethodViewModel(
    application: Application,
    private val cartDataSource: CartDataSource,
    private val userDataSource: UserDataSource,
    private val experimentHandler: ExperimentHandler
) : AndroidViewModel(application) {

    /**
     * Lets a factory that passes only the Application build this ViewModel, taking the
     * dependencies from DataProvider and ExperimentHandler.getInstance().
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getCartDataSource(application),
        DataProvider.getUserDataSource(application),
        ExperimentHandler.getInstance()
    )

    private val _paymentOptions = MutableLiveData<Resource<List<PaymentOptionDescriptor>>>()
    val paymentOptions: LiveData<Resource<List<PaymentOptionDescriptor>>> = _paymentOptions

    /**
     * Lazy, so the user data source is queried on first access only and the same LiveData is
     * returned afterwards.
     */
    val user by lazy {
        userDataSource.getUserLiveData()
    }

    fun fetchPaymentOptions() {
        // A null value (never fetched) or Error starts a fetch; a load in flight or a cached
        // result makes the call do nothing.
        if (paymentOptions.value !is Resource.Loading && paymentOptions.value !is Resource.Success) {
            // Set synchronously rather than posted, so a second call made before the coroutine
            // runs already sees Loading and is skipped.
            _paymentOptions.value = Resource.Loading()

            viewModelScope.launch {
                try {
                    val paymentOptions = cartDataSource.getPaymentOptions()
                    val paymentOptionsList: List<PaymentOptionDescriptor> =
                        providePaymentMethods(paymentOptions, getApplication())

                    _paymentOptions.postValue(Resource.Success(paymentOptionsList))
                } catch (throwable: IOException) {
                    LogCenter.logError(throwable)
                    _paymentOptions.postValue(Resource.Error(throwable))
                }
            }
        }
    }

    /**
     * Each call returns a new LiveData whose block runs once observed, in viewModelScope's
     * context, so it is cancelled when the ViewModel is cleared.
     */
    fun runCheckoutProgressBarExperiment(): LiveData<Boolean> {
        return liveData(viewModelScope.coroutineContext) {
            emit(experimentHandler.runCheckoutProgressBarExperiment())
        }
    }
}
