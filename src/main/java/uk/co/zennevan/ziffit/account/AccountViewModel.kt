/*
 * Backs the account screens. It mirrors the stored user through a mediator LiveData and offers
 * profile, address, password, newsletter-consent, order and logout operations. Most of these are
 * liveData builders that emit Loading and then Success or Error, and IOExceptions are logged
 * through LogCenter. The fire-and-forget calls run in viewModelScope and only log failures. Logout
 * detaches the user source before clearing data and re-attaches it once user has no active
 * observers or the poll gives up; if logout fails, it re-attaches at once.
 */
package uk.co.zennevan.ziffit.account

import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataSource
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.order.OrderDataSource
import uk.co.zennevan.ziffit.data.user.UserAttributeDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.user.model.PasswordChangeRequest
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.extension.getString
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.exception.PasswordMatchingException
import uk.co.zennevan.ziffit.util.manager.ConsentManager
import uk.co.zennevan.ziffit.util.viewmodel.ConsentViewModel

/**
 * The primary constructor takes every collaborator directly, so each one can be supplied from
 * outside.
 */
class AccountViewModel constructor(
    application: Application,
    private val authenticationDataSource: AuthenticationDataSource,
    private val userDataSource: UserDataSource,
    private val userAttributeDataSource: UserAttributeDataSource,
    private val orderDataSource: OrderDataSource,
    private val cartDataSource: CartDataSource,
    private val cookieManager: CookieManager,
    private val webStorage: WebStorage,
    private val consentManager: ConsentManager,
    private val trackingManager: TrackingManager
) : ConsentViewModel(application, consentManager) {

    /**
     * Builds every dependency from DataProvider and the platform or app singletons, so only an
     * Application is needed.
     */
    constructor(application: Application): this(
        application,
        DataProvider.getAuthenticationDataSource(application),
        DataProvider.getUserDataSource(application),
        DataProvider.getUserAttributeDataSource(application),
        DataProvider.getOrderDataSource(application),
        DataProvider.getCartDataSource(application),
        CookieManager.getInstance(),
        WebStorage.getInstance(),
        ConsentManager.getInstance(application),
        TrackingManager.getInstance()
    )

    /**
     * initUserUpdates and logout add and remove this same instance, so removeSource detaches
     * exactly the source that was attached.
     */
    private var userSource: LiveData<Resource<User?>> =
        userDataSource.getUserLiveData()

    /**
     * Forwards each value from userSource unchanged while that source is attached. While it is
     * detached, _user keeps its last value.
     */
    private val _user = MediatorLiveData<Resource<User?>>()
    val user: LiveData<Resource<User?>> get() = _user

    init {
        initUserUpdates()
    }

    /**
     * MediatorLiveData rejects adding a source that is already attached with a different observer,
     * and each call here makes a new lambda, so call this only while userSource is detached.
     */
    private fun initUserUpdates() {
        _user.addSource(userSource) {
            _user.value = it
        }
    }

    // Polls every 10 ms (at most 500 times) until user has no active observers, then re-attaches the user source
    private suspend fun initUserUpdatesAfterActiveObserversRemoved() {
        var counter = 0
        var iterations = 50

        delay(10L)

        // The counter is incremented before the test, so the loop runs for counter 1 to 499. With
        // the first delay, that gives at most about 5 seconds of waiting before the source is
        // re-attached anyway.
        while (++counter < iterations * 10 && user.hasActiveObservers()) {
            delay(10L)
        }

        Timber.d("Resume user livedata updates after delay")
        initUserUpdates()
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

    fun updatePersonalData(values: HashMap<String, Any?>) = liveData(viewModelScope.coroutineContext) {
        // Keys come from string resources. A value that is missing or is not a String becomes null
        // and goes to updateUser as null.
        val firstName = values[getString(R.string.field_first_name)] as? String
        val lastName = values[getString(R.string.field_last_name)] as? String
        val email = values[getString(R.string.field_email)] as? String

        emit(Resource.Loading(null))

        try {
            userDataSource.updateUser(firstName, lastName, email, null)
            emit(Resource.Success(Unit))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun updateAddress(address: Address) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))

        try {
            userDataSource.updateAddress(address)
            emit(Resource.Success(Unit))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun changePassword(values: HashMap<String, Any?>) = liveData(viewModelScope.coroutineContext) {
        val oldPassword = values[getString(R.string.field_password)] as? String
        val newPassword = values[getString(R.string.field_new_password)] as? String
        val confirmPassword = values[getString(R.string.field_password_confirm)] as? String

        // Both validation failures return before Loading is emitted, so the caller can receive
        // Error with no Loading before it.
        if (newPassword == null || oldPassword == null) {
            return@liveData emit(Resource.Error(IllegalStateException("Please enter password"), null))
        }

        // A null confirmation with a non-null new password also fails this check.
        if (newPassword != confirmPassword) {
            return@liveData emit(Resource.Error(PasswordMatchingException(), null))
        }

        emit(Resource.Loading(null))

        try {
            userDataSource.changePassword(PasswordChangeRequest(newPassword, oldPassword))
            emit(Resource.Success(Unit))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun fetchNewsletterConsentData(): LiveData<Resource<Boolean>> =
        liveData(viewModelScope.coroutineContext) {
            emit(Resource.Loading(null))
            try {
                emit(Resource.Success(consentManager.fetchNewsletterConsentData()))
            } catch (e: IOException) {
                LogCenter.logError(e)
                emit(Resource.Error(e, null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                LogCenter.logError(e)
                emit(Resource.Error(e, null))
            }
        }

    fun updateNewsletterConsentData(accepted: Boolean) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))

        try {
            consentManager.updateNewsletterConsentData(accepted)
            emit(Resource.Success(Unit))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    /**
     * Unlike updateNewsletterConsentData, this reports no result to the caller; failures are only
     * logged.
     */
    fun updateNewsletterConsentDataBackground(accepted: Boolean) {
        viewModelScope.launch {
            try {
                consentManager.updateNewsletterConsentData(accepted)
            } catch (e: IOException) {
                LogCenter.logError(e)
            }
        }
    }

    fun checkForSavingExpiryDate() {
        viewModelScope.launch {
            try {
                // An expiry date is saved only when newsletter consent is not accepted. Any
                // exception from either call is logged and otherwise ignored.
                if (!consentManager.fetchNewsletterConsentData())
                    consentManager.saveExpiryDate()
            } catch (e: Exception) {
                LogCenter.logError(e)
            }
        }
    }

    fun doNotShowExpiryDateAnymore() {
        consentManager.doNotShowExpiryDateAnymore()
    }

    fun getOrders() = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))
        try {
            emit(Resource.Success(orderDataSource.getOrders()))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun logout() = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))

        try {
            Timber.d("Pause user livedata updates while logging out...")
            // Detached first, so changes to the user store made while clearing data below are not
            // forwarded to user.
            _user.removeSource(userSource)

            authenticationDataSource.logout()
            userDataSource.clearLocalStorage()
            userAttributeDataSource.resetAttributes()
            consentManager.clearExpiryDate()
            trackingManager.anonymizeUser()

            // Success is emitted before the observer wait, so the caller sees completion while
            // this block keeps polling.
            emit(Resource.Success(Unit))

            initUserUpdatesAfterActiveObserversRemoved()
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))

            Timber.d("Resume user livedata updates")
            initUserUpdates()
        }
    }

    fun removeWebViewCache() {
        // A null callback means the result of the removal is not reported; flush writes the cookie
        // store change to storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        getApplication<Application>().applicationContext?.let {
            // A temporary WebView is created only to call clearCache(true), which clears the app's
            // shared WebView cache, including files on disk.
            WebView(it).clearCache(true)
        }

        webStorage.deleteAllData()
    }
}
