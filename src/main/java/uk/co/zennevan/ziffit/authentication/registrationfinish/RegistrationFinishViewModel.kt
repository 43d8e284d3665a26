/*
 * Drives the final registration step, exposing the stored user, a marketing opt-out flag and a
 * one-shot success event. The user is fetched from the data source when its flow is first
 * collected. Finishing sends newsletter consent unless opted out, then signals success.
 */
package uk.co.zennevan.ziffit.authentication.registrationfinish

import android.app.Application
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import java.io.IOException
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.manager.ConsentManager

class RegistrationFinishViewModel(
    application: Application,
    private val userDataSource: UserDataSource,
    private val consentManager: ConsentManager,
) : BaseViewModel(application) {

    /**
     * Has no replay, so only collectors active at emit time see the success event.
     */
    private val _successfulAccountCreation = MutableSharedFlow<Unit>()
    val successfulAccountCreation = _successfulAccountCreation.asSharedFlow()

    private val _isOptedOutFromMarketing = MutableStateFlow(false)
    val isOptedOutFromMarketing: StateFlow<Boolean> = _isOptedOutFromMarketing

    private val _user = MutableStateFlow<User?>(null)
    // Loads the user once the flow is first collected
    val user = _user.onStart {
        _user.value = userDataSource.getUser()
    }.asStateFlow(null)

    /**
     * Gets its dependencies from DataProvider and ConsentManager when none are passed in.
     */
    constructor(application: Application) : this(application,
        DataProvider.getUserDataSource(application),
        ConsentManager.getInstance(application))

    /**
     * The passed value becomes the opt-out flag, so true skips the newsletter consent update.
     */
    val toggleMarketingConsent = command<Boolean> { consent ->
        _isOptedOutFromMarketing.value = consent
    }

    val navigateToPrivacyPolicy = command {
    }

    val finishCreateAccount = command {
        applyInlineLoading {

            if (!_isOptedOutFromMarketing.value) {
                try {
                    consentManager.updateNewsletterConsentData(true)
                } catch (e: IOException) {
                    LogCenter.logError(e)
                }
            }

            _successfulAccountCreation.emit(Unit)
        }
    }
}
