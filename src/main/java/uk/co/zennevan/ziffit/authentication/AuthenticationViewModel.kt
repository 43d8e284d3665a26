/*
 * Drives sign-in for screens built on it, with Google OIDC as the shared path and each subclass
 * adding its own steps. Google sign-in runs in two stages: initiateGoogleAuthentication fetches a
 * nonce and emits it on oidcNonce, then the UI returns the Google result through
 * continueWithGoogle. Every successful sign-in goes through handleSuccessfulAuthentication. That
 * method emits a tracking event, fetches the user onto authenticationSuccessful, and then calls
 * the subclass hook. IOExceptions become snackbar messages, and Google failures are either shown
 * or only logged, depending on their kind.
 */
package uk.co.zennevan.ziffit.authentication

import android.app.Application
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.snackbar.SnackbarService
import com.belnovio.common.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onStart
import java.io.IOException
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler
import uk.co.zennevan.ziffit.util.sso.GoogleLoginHandler

/**
 * Subclasses decide whether the Google button appears and what runs after authentication.
 */
abstract class AuthenticationViewModel(
    application: Application,
    authenticationDataSource: AuthenticationDataSource,
    private val userDataSource: UserDataSource,
    protected val experimentHandler: ExperimentHandler,
) : BaseViewModel(application) {

    /**
     * This SharedFlow has no replay, so a user emitted while nothing is collecting is not kept.
     */
    private val _authenticationSuccessful = MutableSharedFlow<User>()
    val authenticationSuccessful = _authenticationSuccessful.asSharedFlow()

    /**
     * Gets one event per successful authentication, sent before the user is fetched, so the event
     * goes out even if the fetch then fails.
     */
    private val _trackAccountCreation = MutableSharedFlow<AuthenticationEvent>()
    val trackAuthentication = _trackAccountCreation.asSharedFlow()

    /**
     * The UI collects this nonce to start the Google credential request.
     */
    private val _oidcNonce = MutableSharedFlow<String>()
    val oidcNonce: SharedFlow<String> = _oidcNonce

    private val _showContinueWithGoogle = MutableStateFlow(false)
    val showContinueWithGoogle =
        _showContinueWithGoogle
            .onStart {
                _showContinueWithGoogle.emit(shouldExperimentShowContinueWithGoogle())
            }.asStateFlow(false)

    val finishAuthenticationProcess: Command = command {
    }

    val initiateGoogleAuthentication: Command =
        commandWithInlineLoading(loadingKey = continueWithGoogleLoadingKey) {
            try {
                val result = authenticationDataSource.getOidcNonce()
                _oidcNonce.emit(result)
            } catch (e: IOException) {
                LogCenter.logError(e)
                val resolveError = LogCenter.resolveError(e)
                SnackbarService.sendErrorMessage(resolveError.firstMessage(application.applicationContext))
            }
        }

    val continueWithGoogle: ParameterCommand<GoogleLoginHandler.SignInResult> =
        commandWithInlineLoading(loadingKey = continueWithGoogleLoadingKey) { result: GoogleLoginHandler.SignInResult ->
            try {
                // On Success the Google ID token and names are sent to the OIDC login, and its
                // newRegistration flag is passed on. Failure goes to handleGoogleSignInError.
                when (result) {
                    is GoogleLoginHandler.Success -> {
                        val res =
                            authenticationDataSource.oidcLogin(
                                token = result.idToken,
                                firstName = result.givenName,
                                lastName = result.familyName,
                            )
                        handleSuccessfulAuthentication(
                            newRegistration = res.newRegistration,
                            viaOidc = true,
                        )
                    }

                    is GoogleLoginHandler.Failure -> handleGoogleSignInError(result.error)
                }
            } catch (e: IOException) {
                LogCenter.logError(e)
                val resolveError = LogCenter.resolveError(e)
                SnackbarService.sendErrorMessage(resolveError.firstMessage(application.applicationContext))
            }
        }

    abstract suspend fun shouldExperimentShowContinueWithGoogle(): Boolean

    abstract suspend fun handleAuthAfterActions(
        newRegistration: Boolean,
        viaOidc: Boolean,
    )

    /**
     * A null user ends the flow with UnauthorizedException, so neither authenticationSuccessful
     * nor handleAuthAfterActions runs.
     */
    private suspend fun fetchUser() {
        val fetchedUser = userDataSource.fetchUser()
        if (fetchedUser != null) {
            _authenticationSuccessful.emit(fetchedUser)
        } else {
            throw UnauthorizedException("Couldn't fetch user data")
        }
    }

    private fun handleGoogleSignInError(e: GoogleLoginHandler.SignInError) {
        // Credential errors and invalid responses are turned into an exception. A user
        // cancellation is ignored without a message or log, and anything else shows a generic
        // snackbar and is logged. Unsupported or unexpected credentials are only logged.
        when (e) {
            is GoogleLoginHandler.GetCredentialError,
            is GoogleLoginHandler.InvalidResponse,
            -> {
                val googleException = GoogleLoginHandler.GoogleLoginException.fromFailure(e)
                when (googleException) {
                    is GetCredentialCancellationException -> {
                        // no message or log for this exception type
                    }

                    else -> {
                        SnackbarService.sendErrorMessage(R.string.error_google_login_failed)
                        LogCenter.logError(googleException)
                    }
                }
            }

            is GoogleLoginHandler.NotSupportedCredential,
            is GoogleLoginHandler.UnexpectedCredentialType,
            -> LogCenter.logError(GoogleLoginHandler.GoogleLoginException.fromFailure(e))
        }
    }

    /**
     * The order is fixed: track first, then fetch the user, then run the subclass after-actions,
     * which run only when the fetch succeeded.
     */
    protected suspend fun handleSuccessfulAuthentication(
        newRegistration: Boolean,
        viaOidc: Boolean,
    ) {
        _trackAccountCreation.emit(
            AuthenticationEvent(
                newRegistration = newRegistration,
                viaOidc = viaOidc,
            ),
        )
        fetchUser()
        handleAuthAfterActions(newRegistration, viaOidc)
    }

    companion object {
        const val continueWithGoogleLoadingKey = "continueWithGoogle"
    }
}
