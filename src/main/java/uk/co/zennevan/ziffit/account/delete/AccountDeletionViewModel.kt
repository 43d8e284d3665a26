/*
 * Drives an account deletion screen: the user ticks reasons, may type a free-text reason and then
 * confirms with a password. selectReason and clearCheckedReasonKeys keep checkedReasonKeys and the
 * continue-button flag in step, and deleteAccount later sends those keys with otherReason. Each
 * request method returns a new liveData builder bound to viewModelScope, so its work runs once
 * that LiveData is observed and emits Loading, Success or Error through Resource.
 */
package uk.co.zennevan.ziffit.account.delete

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataSource
import uk.co.zennevan.ziffit.data.order.OrderDataSource
import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.extension.getString
import uk.co.zennevan.ziffit.util.error.LogCenter

class AccountDeletionViewModel(
    application: Application,
    private val authenticationDataSource: AuthenticationDataSource,
    private val userDataSource: UserDataSource,
    private val orderDataSource: OrderDataSource
) : AndroidViewModel(application) {

    constructor(application: Application) : this(
        application,
        DataProvider.getAuthenticationDataSource(application),
        DataProvider.getUserDataSource(application),
        DataProvider.getOrderDataSource(application)
    )

    private val _canShowContinueButton = MutableLiveData(false)
    val canShowContinueButton: LiveData<Boolean>
        get() = _canShowContinueButton

    /**
     * This is a list, not a set, so ticking the same key twice stores it twice, and unticking
     * removes only one copy.
     */
    @VisibleForTesting
    internal val checkedReasonKeys = mutableListOf<String>()

    private val _goodbyeMessage = MutableLiveData<String>()
    val goodbyeMessage: LiveData<String>
        get() = _goodbyeMessage

    /**
     * Sent unchanged with the keys in deleteAccount; callers assign it directly.
     */
    var otherReason: String = ""

    /**
     * Also forces the button flag to false, because the list is now empty.
     */
    fun clearCheckedReasonKeys() {
        checkedReasonKeys.clear()
        _canShowContinueButton.value = false
    }

    /**
     * Only IOException is caught here; any other exception from the data sources is not turned
     * into an Error.
     */
    fun deleteAccount(password: String) = liveData(viewModelScope.coroutineContext) {

        // Emit loading
        emit(Resource.Loading(null))

        // Validate reasons
        if (checkedReasonKeys.isEmpty()) {
            // Refuses to call the server when no reason is ticked, after Loading has already been
            // emitted.
            emit(Resource.Error(IllegalStateException(), null))
            return@liveData
        }

        try {

            // Retrieve email
            userDataSource.getUser()?.let {
                val email = it.email

                // Delete account
                userDataSource.deleteAccount(
                    password,
                    checkedReasonKeys,
                    otherReason
                )
                val message = getString(
                    R.string.label_account_delete_reminder,
                    email
                )
                // Set before Success is emitted, so an observer reacting to Success can already
                // read the goodbye text.
                _goodbyeMessage.value = message
                emit(Resource.Success(Unit))

            } ?: emit(Resource.Error(UnauthorizedException(), null))

        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }

    }

    fun fetchOpenOrders(): LiveData<Resource<List<OrderOverview>>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))
        try {
            // Unlike the other requests, this one catches every Exception and emits it as an
            // Error.
            val orders = orderDataSource.getOrders(false, true)
            emit(Resource.Success(orders))
        } catch (e: Exception) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun forgotPassword() = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))

        try {
            // Uses the stored user's email. A missing user is logged and reported as
            // UnauthorizedException, whereas deleteAccount reports it without logging.
            userDataSource.getUser()?.let {
                authenticationDataSource.forgotPassword(it.email)
                emit(Resource.Success(Unit))
            } ?: UnauthorizedException().let { e ->
                LogCenter.logError(e)
                emit(Resource.Error(e, null))
            }
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    /**
     * Emits no Loading state first; the first value is either the reasons or an Error.
     */
    fun getAccountDeleteReasons() = liveData(viewModelScope.coroutineContext) {
        try {
            val reasons = userDataSource.getAccountDeleteReasons()
            emit(Resource.Success(reasons))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e, null))
        }
    }

    fun selectReason(isChecked: Boolean, reasonKey: String) {
        if (isChecked) {
            checkedReasonKeys += reasonKey
        } else {
            checkedReasonKeys -= reasonKey
        }

        // Example: tick "a", tick "b", untick "a" leaves ["b"], so the button stays visible;
        // untick "b" and it hides.
        _canShowContinueButton.value = checkedReasonKeys.isNotEmpty()
    }
}
