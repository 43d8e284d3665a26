/*
 * ViewModel for the sign-in, registration and password-reset screens. Each of createAccount,
 * forgotPassword and login returns a LiveData that first emits Loading, then calls the
 * authentication or user data source and emits Success or Error. An IOException is logged and
 * emitted as Error. After a successful register or login call the current user is fetched, and a
 * null user becomes an UnauthorizedException. Tracking, consent and experiment calls run as
 * separate viewModelScope coroutines, and only the experiment result is exposed, through
 * hideAddressEnabled.
 */
package uk.co.zennevan.ziffit.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.IOException
import androidx.core.util.PatternsCompat
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.ExperimentManager
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.authentication.AuthenticationDataSource
import uk.co.zennevan.ziffit.data.authentication.model.data.RegistrationDto
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.extension.getString
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.exception.PasswordMatchingException
import uk.co.zennevan.ziffit.util.manager.ConsentManager

class LoginViewModel(
    application: Application,
    private val userDataSource: UserDataSource,
    private val authenticationDataSource: AuthenticationDataSource,
    private val consentManager: ConsentManager,
    private val experimentManager: ExperimentManager,
    private val trackingManager: TrackingManager
) : AndroidViewModel(application) {

    /**
     * Matches the single Application signature that the default AndroidViewModel factory looks up
     * by reflection, so the dependencies come from DataProvider and the shared singletons.
     */
    @Suppress("unused")
    constructor(application: Application) : this(
        application,
        DataProvider.getUserDataSource(application),
        DataProvider.getAuthenticationDataSource(application),
        ConsentManager.getInstance(application),
        ExperimentManager.getInstance(),
        TrackingManager.getInstance()
    )

    /**
     * Turns month/year input into an ISO-style date with the day fixed to 01, e.g. "07/1990"
     * splits to ["07","1990"] and gives "1990-07-01". Null or blank input gives null. Any other
     * number of parts throws IllegalStateException, which createAccount catches. The parts are not
     * checked to be numbers.
     */
    private fun formatBirthday(birthday: String?): String? {
        return when {
            birthday.isNullOrBlank() -> null
            else -> {
                val split = birthday.split("/")
                if (split.size == 2) {
                    "${split[1]}-${split[0]}-01"
                } else {
                    throw IllegalStateException("Invalid birthday format")
                }
            }
        }
    }

    /**
     * Fields are looked up by their string-resource names, and every field except address and
     * birthday must be present as a String. Only IOException is caught around the network calls,
     * so other exceptions are not turned into Error.
     */
    fun createAccount(values: Map<String, Any?>, isConsentAccepted: Boolean) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading())
        val firstName = values[getString(R.string.field_first_name)] as String
        val lastName = values[getString(R.string.field_last_name)] as String
        val email = values[getString(R.string.field_email)] as String
        val password = values[getString(R.string.field_password)] as String
        val passwordConfirm = values[getString(R.string.field_password_confirm)] as String
        val address = values[getString(R.string.field_address)] as Address?
        val birthday = values[getString(R.string.field_birthday)] as String?
        if (password == passwordConfirm) {
            val formattedBirthday = try {
                formatBirthday(birthday)
            } catch (e: IllegalStateException) {
                LogCenter.logError(e)
                emit(Resource.Error(e))
                // Ends the liveData block after emitting the error, so registration is not
                // attempted with a bad birthday.
                return@liveData
            }
            try {
                val registration = RegistrationDto(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    password = password,
                    birthday = formattedBirthday,
                    address = address
                )
                // Registration must succeed before anything is tracked. If it throws, no analytics
                // or consent update happens.
                userDataSource.register(registration)
                trackingManager.trackCreateAccountProceed()
                // Launches its own coroutine, so the consent update neither delays nor fails the
                // user fetch below.
                updateNewsletterConsentAnalytics(isConsentAccepted)
                val user = userDataSource.fetchUser()
                // A successful registration that still yields no user is reported as unauthorized,
                // not as success.
                if (user != null) {
                    emit(Resource.Success(user))
                } else {
                    emit(Resource.Error(UnauthorizedException()))
                }
            } catch (e: IOException) {
                LogCenter.logError(e)
                emit(Resource.Error(e))
            }
        } else {
            val exception = PasswordMatchingException()
            LogCenter.logError(exception)
            emit(Resource.Error(exception))
        }
    }

    fun forgotPassword(email: String) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading())
        // The email must match the email address pattern before any request is sent; otherwise an error is
        // emitted without calling the data source.
        if (PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            try {
                authenticationDataSource.forgotPassword(email)
                emit(Resource.Success(Unit))
            } catch (e: IOException) {
                LogCenter.logError(e)
                emit(Resource.Error(e))
            }
        } else {
            // Invalid input is emitted directly without going through LogCenter.
            emit(Resource.Error(IllegalArgumentException("Please enter a valid email address")))
        }
    }

    fun login(values: Map<String, Any>) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading())
        try {
            val email = values[getString(R.string.field_email)] as String
            val password = values[getString(R.string.field_password)] as String
            // Login must complete before fetchUser, which reads the session that the login has set
            // up.
            authenticationDataSource.login(email, password)
            val user = userDataSource.fetchUser()
            if (user != null) {
                emit(Resource.Success(user))
            } else {
                emit(Resource.Error(UnauthorizedException()))
            }
        } catch (e: IOException) {
            LogCenter.logError(e)
            emit(Resource.Error(e))
        }
    }

    fun onUserLoggedIn(user: User) {
        viewModelScope.launch {
            // Identifying the user before tracking the event runs in order inside one coroutine,
            // so the login event is attributed to this user.
            trackingManager.identifyUser(user, true)
            trackingManager.trackLogin()
        }
    }

    fun onUserRegistered(user: User) {
        viewModelScope.launch {
            trackingManager.identifyUser(user, true)
            trackingManager.trackRegistration()
        }
    }

    /**
     * Starts as false, so observers treat the address as shown until the experiment result is
     * posted.
     */
    private val _hideAddressEnabled = MutableLiveData(false)
    val hideAddressEnabled: LiveData<Boolean> = _hideAddressEnabled

    fun runHideAddressExperiment() {
        viewModelScope.launch {
            val enabled = experimentManager.isFeatureEnabled("register_hide_address", "treatment", false)
            // postValue is used so the update is safe from whatever thread the experiment lookup
            // resumes on.
            _hideAddressEnabled.postValue(enabled)
        }
    }

    /**
     * Does nothing when consent is declined. A failed update is only logged and never reaches the
     * UI.
     */
    fun updateNewsletterConsentAnalytics(isConsentAccepted: Boolean) {
        if (isConsentAccepted) {
            viewModelScope.launch {
                try {
                    consentManager.updateNewsletterConsentData(true)
                } catch (e: IOException) {
                    LogCenter.logError(e)
                }
            }
        }
    }
}
