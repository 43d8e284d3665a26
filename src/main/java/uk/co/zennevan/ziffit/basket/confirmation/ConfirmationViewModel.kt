/*
 * Wraps survey, referral, order-label and newsletter-consent calls for one screen, and exposes the
 * user as LiveData. Each of the three fetch methods returns a LiveData that emits Loading first,
 * then one Success or Error. Only IOException is caught, logged and turned into an Error. The
 * newsletter update is the exception: it reports no result, and its failures are only logged. All
 * work runs in viewModelScope, so it stops when the view model is cleared.
 */
package uk.co.zennevan.ziffit.basket.confirmation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.IOException
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.mentionme.MentionMeDataSource
import uk.co.zennevan.ziffit.data.mentionme.model.MentionMe
import uk.co.zennevan.ziffit.data.order.OrderDataSource
import uk.co.zennevan.ziffit.data.survey.SurveyDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.manager.ConsentManager
import uk.co.zennevan.ziffit.util.viewmodel.ConsentViewModel

class ConfirmationViewModel(
    application: Application,
    private val userDataSource: UserDataSource,
    private val orderDataSource: OrderDataSource,
    private val mentionMeDataSource: MentionMeDataSource,
    private val surveyDataSource: SurveyDataSource,
    private val consentManager: ConsentManager
) : ConsentViewModel(application, consentManager) {

    /**
     * Lets the view model be built from an Application alone, taking each data source from
     * DataProvider and the consent manager from ConsentManager.getInstance.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getUserDataSource(application),
        DataProvider.getOrderDataSource(application),
        DataProvider.getMentionMeDataSource(application),
        DataProvider.getSurveyDataSource(application),
        ConsentManager.getInstance(application)
    )

    val user = userDataSource.getUserLiveData()

    /**
     * Set only by getReferrerUrl, and only once its LiveData is observed, since the liveData block
     * runs when it becomes active. It is set even for a cheque payment, and nothing here resets
     * it.
     */
    var isGetReferrerUrlCalled = false

    /**
     * Success carries no data; it only reports that the phase has at least one survey. An empty
     * survey list becomes an Error. Exceptions other than IOException are not caught here.
     */
    fun fetchSurvey(phase: String): LiveData<Resource<Unit>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading())
        try {
            val result = surveyDataSource.getSurvey(phase)
            if (result.surveys.isNotEmpty()) {
                emit(Resource.Success(Unit))
            } else {
                emit(Resource.Error(IllegalStateException("No survey found")))
            }
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e))
        }
    }

    fun getReferrerUrl(paymentOptionDescriptor: PaymentOptionDescriptor): LiveData<Resource<MentionMe>> = liveData(viewModelScope.coroutineContext) {
        isGetReferrerUrlCalled = true

        // Cheque payment emits an error instead of a referrer URL
        if (paymentOptionDescriptor.id == PaymentOption.CHEQUE_PAY) {
            emit(Resource.Error(IllegalStateException("Wrong payment option")))
            return@liveData
        }

        emit(Resource.Loading())
        try {
            val result = mentionMeDataSource.getReferrerUrl()
            emit(Resource.Success(result))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e))
        }
    }

    /**
     * Success means postOrderLabel returned without throwing an IOException; nothing from the
     * response is passed on.
     */
    fun postOrderLabel(orderId: String): LiveData<Resource<Unit>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading())
        try {
            orderDataSource.postOrderLabel(orderId)
            emit(Resource.Success(Unit))
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e))
        }
    }

    /**
     * Returns at once with no LiveData, so callers cannot learn whether the update succeeded.
     */
    fun updateNewsletterConsentData(accepted: Boolean) {
        viewModelScope.launch {
            try {
                consentManager.updateNewsletterConsentData(accepted)
            }
            catch (ex: IOException) {
                LogCenter.logError(ex)
            }
        }
    }
}
