/*
 * Backs a registration screen: five input fields are grouped into one form, and createAccount
 * validates them, builds a RegistrationDto and registers it through the user data source. The
 * password and confirmation fields swap validator sets as their text moves between blank and
 * filled. After authentication, handleAuthAfterActions either navigates to a finish step or
 * records the marketing consent choice and then finishes. Two experiment flags are fetched when
 * their flows start being collected, and the consent branch reads whatever value the flag holds at
 * that moment.
 */
package uk.co.zennevan.ziffit.authentication.registration

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.belnovio.common.compose.inputfield.InputField
import com.belnovio.common.compose.inputfield.InputForm
import com.belnovio.common.snackbar.SnackbarService
import com.belnovio.common.util.invoke
import com.belnovio.common.validation.validator.EmailValidator
import com.belnovio.common.validation.validator.NotEmptyValidator
import com.belnovio.common.validation.validator.ResourceBasedConfirmationValidator
import com.belnovio.common.validation.validator.ResourceBasedRegexValidator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.io.IOException
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.authentication.AuthenticationViewModel
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataSource
import uk.co.zennevan.ziffit.data.authentication.model.data.RegistrationDto
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.util.Constants
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler
import uk.co.zennevan.ziffit.util.manager.ConsentManager

class RegistrationViewModel(
    application: Application,
    private val userDataSource: UserDataSource,
    private val authenticationDataSource: AuthenticationDataSource,
    private val consentManager: ConsentManager,
    experimentHandler: ExperimentHandler,
) : AuthenticationViewModel(
    application,
    authenticationDataSource,
    userDataSource,
    experimentHandler
) {

    /**
     * Pulls each dependency from the application-level providers and singletons, then delegates to
     * the primary constructor.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getUserDataSource(application),
        DataProvider.getAuthenticationDataSource(application),
        ConsentManager.getInstance(application),
        ExperimentHandler.getInstance()
    )

    companion object {
        // Passed to commandWithInlineLoading so the loading state of account creation is tracked
        // under this key.
        const val createAccountLoadingKey = "createAccount"

        val emptyValidator = NotEmptyValidator()
        val emailValidator = EmailValidator()
        // These five rules replace emptyValidator once the password is non-blank, each pairing an
        // error string with a pattern. Because they live in the companion object, the same
        // instances are shared, which lets the containsAll check in initPasswordValidators
        // recognise them.
        val passwordRegexValidators = listOf(
            ResourceBasedRegexValidator(
                R.string.error_password_min,
                Constants.PASSWORD_MIN_8.pattern
            ),
            ResourceBasedRegexValidator(
                R.string.error_password_uppercase,
                Constants.PASSWORD_CONTAINS_UPPERCASE.pattern
            ),
            ResourceBasedRegexValidator(
                R.string.error_password_lowercase,
                Constants.PASSWORD_CONTAINS_LOWERCASE.pattern
            ),
            ResourceBasedRegexValidator(
                R.string.error_password_number,
                Constants.PASSWORD_CONTAINS_NUMBER.pattern
            ),
            ResourceBasedRegexValidator(
                R.string.error_password_character,
                Constants.PASSWORD_CONTAINS_CHARACTER.pattern
            )
        )
    }

    /**
     * With no replay, a consent value emitted while nothing is collecting is dropped.
     */
    private val _trackConsentAccepted = MutableSharedFlow<Boolean>()
    val trackConsentAccepted = _trackConsentAccepted.asSharedFlow()

    val firstName =
        InputField("").apply { addValidator(emptyValidator) }

    val lastName =
        InputField("").apply { addValidator(emptyValidator) }

    val email =
        InputField("").apply {
            addValidator(emptyValidator)
            addValidator(emailValidator)
        }

    /**
     * Starts with only emptyValidator, and initPasswordValidators swaps it for the regex rules as
     * soon as text is entered.
     */
    val password =
        InputField("").apply { addValidator(emptyValidator) }

    val confirmPassword =
        InputField("").apply { addValidator(emptyValidator) }

    /**
     * The lambda reads the password each time validation runs, so the confirmation is compared
     * with the current password rather than one captured earlier.
     */
    @VisibleForTesting
    internal val matchingPasswordValidator =
        ResourceBasedConfirmationValidator(R.string.error_passwords_not_match) {
            password.require()
        }

    /**
     * createAccount calls validate on this form, so all five fields must pass before any request
     * is sent.
     */
    @VisibleForTesting
    internal val inputForm = InputForm().apply {
        addField(firstName)
        addField(lastName)
        addField(email)
        addField(password)
        addField(confirmPassword)
    }

    /**
     * A plain var read inside the map of showCheckoutProgressBar, so changing it does not re-emit
     * on its own and only affects the next upstream value.
     */
    internal var wasRequestedOnBasket = false

    private val _isOptedOutFromMarketing = MutableStateFlow(false)
    val isOptedOutFromMarketing: StateFlow<Boolean> = _isOptedOutFromMarketing

    /**
     * A true argument means the user opted out, and handleAuthAfterActions then skips the
     * newsletter consent update.
     */
    val toggleMarketingConsent = command<Boolean> {
        _isOptedOutFromMarketing.value = it
    }

    private val _showCheckoutProgressBar = MutableStateFlow(false)
    /**
     * The experiment result alone is not enough: if the experiment returns true but
     * wasRequestedOnBasket is false, the emitted value is false.
     */
    val showCheckoutProgressBar = _showCheckoutProgressBar
        .onStart { runCheckoutProgressBarExperiment() }
        .map { it && wasRequestedOnBasket }
        .asStateFlow(false)

    private val _showNewConsentFlow = MutableStateFlow(false)
    val showNewConsentFlow = _showNewConsentFlow
        .onStart { runSoftConsentSocial() }
        .asStateFlow(false)

    val navigateToLogin = command {}

    val navigateToPrivacyPolicy = command {}

    val requestedOnBasket = command<Boolean> {
        wasRequestedOnBasket = it
    }

    val navigateToRegistrationFinish = command {}

    /**
     * If any field fails, the command returns before a DTO is built. Only IOException is caught,
     * and it is logged and shown as a snackbar error.
     */
    val createAccount = commandWithInlineLoading(createAccountLoadingKey) {

        if (!inputForm.validate()) return@commandWithInlineLoading

        try {
            val dto = RegistrationDto(
                firstName = firstName.require(),
                lastName = lastName.require(),
                email = email.require(),
                password = password.require()
            )
            userDataSource.register(dto)
            handleSuccessfulAuthentication(true, false)
        } catch (e: IOException) {
            LogCenter.logError(e)
            val error = LogCenter.resolveError(e)
            SnackbarService.sendErrorMessage(error.firstMessage(application.applicationContext))
        }
    }

    /**
     * This block runs after the property initialisers above, so both fields and
     * matchingPasswordValidator already exist when their input flows are collected.
     */
    init {
        password.input
            .onEach { initPasswordValidators(it) }
            .launchIn(viewModelScope)

        confirmPassword.input
            .onEach { initConfirmPasswordValidators(it) }
            .launchIn(viewModelScope)
    }

    /**
     * There are three outcomes: unauthenticated finishes at once; a new account with the consent
     * experiment on goes to the finish screen without tracking consent or finishing here;
     * otherwise consent is tracked, updated if given, and the process finishes.
     */
    override suspend fun handleAuthAfterActions(isAuthenticated: Boolean, isNewAccount: Boolean) {
        if (!isAuthenticated) {
            finishAuthenticationProcess()
            return
        }

        // If showNewConsentFlow was never collected, the experiment has not run, and this reads
        // the initial false.
        val experimentShowNewConsent = _showNewConsentFlow.value

        // Redirect to registration finish page if requirements met
        if (isNewAccount && experimentShowNewConsent) {
            navigateToRegistrationFinish()
        } else {

            // Otherwise check if user has opted out of consent
            val marketingConsent = !_isOptedOutFromMarketing.value

            // Track marketing consent decision
            _trackConsentAccepted.emit(marketingConsent)

            if (!marketingConsent) {
                finishAuthenticationProcess()
                return
            }

            try {
                // A failed consent update is only logged, so the user still finishes
                // authentication.
                consentManager.updateNewsletterConsentData(true)
            } catch (e: IOException) {
                LogCenter.logError(e)
            }

            finishAuthenticationProcess()
        }
    }

    /**
     * For example, null gives null != true, which is true, so it counts as input, while an
     * all-space string gives false.
     */
    private fun initPasswordValidators(it: String?) {

        // Only a non-null blank input counts as empty
        val hasInput = it?.isBlank() != true

        if (hasInput) {
            // Validators are replaced only on a blank-to-filled transition, not on every
            // keystroke, because the containsAll check skips rebuilding when the regex set is
            // already present.
            if (!password.validators.containsAll(passwordRegexValidators)) {
                password.removeAllValidators()
                passwordRegexValidators.forEach(password::addValidator)
            }
        } else {
            if (!password.validators.contains(emptyValidator)) {
                password.removeAllValidators()
                password.addValidator(emptyValidator)
            }
        }

        // Revalidating here lets the newly chosen validator set apply to the current text straight
        // away when live validation is on.
        if (password.isLiveValidationEnabled) password.validate()
    }

    /**
     * A filled confirmation is checked only for matching the password and no longer for emptiness,
     * and it goes back to emptyValidator when cleared.
     */
    private fun initConfirmPasswordValidators(it: String?) {

        // Only a non-null blank input counts as empty
        val hasInput = it?.isBlank() != true

        if (hasInput) {
            if (!confirmPassword.validators.contains(matchingPasswordValidator)) {
                confirmPassword.removeAllValidators()
                confirmPassword.addValidator(matchingPasswordValidator)
            }
        } else {
            if (!confirmPassword.validators.contains(emptyValidator)) {
                confirmPassword.removeAllValidators()
                confirmPassword.addValidator(emptyValidator)
            }
        }

        if (confirmPassword.isLiveValidationEnabled) confirmPassword.validate()
    }

    /**
     * Runs from onStart, so the experiment is queried when showCheckoutProgressBar is first
     * collected, and its result feeds the map above.
     */
    private suspend fun runCheckoutProgressBarExperiment() {
        val showExperimentVariation = experimentHandler.runCheckoutProgressBarExperiment()
        _showCheckoutProgressBar.emit(showExperimentVariation)
    }

    /**
     * Runs from onStart of showNewConsentFlow, and the emitted flag is what handleAuthAfterActions
     * later reads from _showNewConsentFlow.
     */
    private suspend fun runSoftConsentSocial() {
        val runExperiment = experimentHandler.runSoftConsentSocial()
        _showNewConsentFlow.emit(runExperiment)
    }

    /**
     * Returns the result of the Google social registration experiment unchanged.
     */
    override suspend fun shouldExperimentShowContinueWithGoogle(): Boolean {
        return experimentHandler.runSocialRegistrationGoogleExperiment()
    }
}
