/*
 * Gives the UI a one-shot login-state check and a local logout, backed by user, user-attribute and
 * cart data sources plus tracking. The secondary constructor fetches every dependency from
 * DataProvider and TrackingManager.getInstance(), while the primary one accepts them directly.
 * Both methods run their work in viewModelScope.
 */
package uk.co.zennevan.ziffit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.CartDataSource
import uk.co.zennevan.ziffit.data.user.UserAttributeDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource

class MainViewModel(
    application: Application,
    private val userDataSource: UserDataSource,
    private val userAttributeDataSource: UserAttributeDataSource,
    private val cartDataSource: CartDataSource,
    private val trackingManager: TrackingManager
) : AndroidViewModel(application) {

    /**
     * Used by MainViewModelFactory, which supplies only the Application.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getUserDataSource(application),
        DataProvider.getUserAttributeDataSource(application),
        DataProvider.getCartDataSource(application),
        TrackingManager.getInstance()
    )

    fun checkLoginState() = liveData(viewModelScope.coroutineContext) {
        try {
            val user = userDataSource.getUser()
            val userAttrs = userAttributeDataSource.getUserAttributes(true)
            // Emits true only when a user is stored and the fetched attributes are not
            // authenticated; a stored user with authenticated=true emits false.
            emit(user != null && !userAttrs.authenticated)
        } catch (e: IOException) {
            emit(false)
        }
    }

    fun localLogout() {
        // The four resets run one after another in this order inside a single coroutine.
        viewModelScope.launch {
            userDataSource.clearLocalStorage()
            userAttributeDataSource.resetAttributes()
            cartDataSource.resetCart()
            trackingManager.anonymizeUser()
        }
    }
}
