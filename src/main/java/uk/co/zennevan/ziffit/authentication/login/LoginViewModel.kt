/*
 * Drives the email-and-password login screen and its forgot-password flow on top of the shared
 * authentication view model. The login command validates the whole form, while forgot password
 * validates only the email, and each first swaps the email field's validators so the matching
 * empty-field message appears. Both commands call the authentication data source, report
 * IOExceptions through the log centre and a snackbar, and run under their own inline loading key.
 * A state flow tells the screen when to show the reset success dialog, which the dismiss command
 * hides again.
 */
package uk.co.zennevan.ziffit.authentication.login

import android.app.Application
import com.belnovio.common.command.Command
import com.belnovio.common.compose.inputfield.InputField
import com.belnovio.common.compose.inputfield.InputForm
import com.belnovio.common.snackbar.SnackbarService
import com.belnovio.common.util.invoke
import com.belnovio.common.validation.validator.EmailValidator
import com.belnovio.common.validation.validator.NotEmptyValidator
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import uk.co.zennevan.ziffit.AppResourceIds
import uk.co.zennevan.ziffit.authentication.AuthenticationViewModel
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler

class LoginViewModel(
    application: Application,
    authenticationDataSource: AuthenticationDataSource,
    userDataSource: UserDataSource,
    experimentHandler: ExperimentHandler
) : AuthenticationViewModel(
    application,
    authenticationDataSource,
    userDataSource,
    experimentHandler
) {

    /**
     * Convenience constructor that takes the data sources from DataProvider and the shared
     * ExperimentHandler instance.
     */
    constructor(application: Application) : this(
        application,
        DataProvider.getAuthenticationDataSource(application),
        DataProvider.getUserDataSource(application),
        ExperimentHandler.getInstance()
    )

    /**
     * Both flags are ignored: new or returning, social or not, the flow ends by invoking
     * finishAuthenticationProcess.
     */
    override suspend fun handleAuthAfterActions(isNewUser: Boolean, isSocialLogin: Boolean) {
        finishAuthenticationProcess.invoke()
    }

    private fun setupLoginValidators() {
        // Clearing first stops validators piling up, since login and forgot password each
        // reinstall their own set on every run.
        email.removeAllValidators()

        email.addValidator(emptyValidator)
        email.addValidator(emailValidator)
    }

    private fun setupForgotPasswordValidators() {
        email.removeAllValidators()

        email.addValidator(forgotPassEmptyValidator)
        email.addValidator(emailValidator)
    }

    private val _showForgotPasswordSuccessDialog = MutableStateFlow(false)
    val showForgotPasswordSuccessDialog = _showForgotPasswordSuccessDialog.asStateFlow(false)

    val email = InputField("")
    /**
     * Password keeps one fixed validator; only the email field's validators change between
     * commands.
     */
    val password = InputField("").apply {
        addValidator(emptyValidator)
    }
    /**
     * Must stay below email and password, because apply reads them during initialisation and they
     * would still be null if declared later.
     */
    internal val inputForm = InputForm().apply {
        addField(email)
        addField(password)
    }

    val dismissForgotPasswordDialog = command {
        _showForgotPasswordSuccessDialog.emit(false)
    }

    val login = commandWithInlineLoading(loginLoadingKey) {
        setupLoginValidators()

        // Checks both email and password; an invalid form ends the command before any network
        // call.
        if (!inputForm.validate()) return@commandWithInlineLoading

        try {
            authenticationDataSource.login(email.require(), password.require())
            handleSuccessfulAuthentication(newRegistration = false, viaOidc = false)
        } catch (e: IOException) {
            LogCenter.logError(e)
            val error = LogCenter.resolveError(e)
            SnackbarService.sendErrorMessage(error.firstMessage(application.applicationContext))
        }
    }

    val forgotPassword = commandWithInlineLoading(forgotPassLoadingKey) {
        setupForgotPasswordValidators()

        // Only email is checked, so an empty password does not block a reset request.
        if (!email.validate()) return@commandWithInlineLoading

        try {
            authenticationDataSource.forgotPassword(email.require())
            // Reached only when the request returns without throwing.
            _showForgotPasswordSuccessDialog.emit(true)
        } catch (e: IOException) {
            LogCenter.logError(e)
            val error = LogCenter.resolveError(e)
            SnackbarService.sendErrorMessage(error.firstMessage(application.applicationContext))
        }
    }

    override suspend fun shouldExperimentShowContinueWithGoogle(): Boolean {
        return experimentHandler.runSocialLoginGoogleExperiment()
    }

    companion object {

        /**
         * Companion validators are single instances shared by every LoginViewModel.
         */
        val emptyValidator = NotEmptyValidator()
        val forgotPassEmptyValidator = NotEmptyValidator(AppResourceIds.string.error_email_required)
        val emailValidator = EmailValidator()

        /**
         * Separate keys keep the login and forgot-password loading indicators independent.
         */
        const val loginLoadingKey = "login"
        const val forgotPassLoadingKey = "forgot"
    }
}
