package uk.co.zennevan.ziffit.util.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.util.concurrent.CancellationException
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.manager.ConsentManager

open class ConsentViewModel(
    application: Application,
    private val consentManager: ConsentManager
) : AndroidViewModel(application) {

    /**
     * Expose whether to show the newsletter consent data
     *
     * It requests the data then determines whether the last consent is within
     * the expiration date. If it is not, then [Resource.Success] will have true
     */
    fun showNewsletterConsentData(): LiveData<Resource<Boolean>> = liveData(viewModelScope.coroutineContext) {
        // Loading is emitted first so observers can show progress before the fetch completes.
        emit(Resource.Loading(null))
        try {
            val lastConsent = consentManager.fetchNewsletterConsentData()
            val withinExpiryDate = consentManager.isWithinExpiryDate()

            // Inverse the answer it so that we can get if we need to show it or not
            val showConsentData = lastConsent || withinExpiryDate
            // True only when both are false: no last consent and not within the expiry date.
            emit(Resource.Success(!showConsentData))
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
}
