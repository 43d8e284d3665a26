/*
 * Declares user account operations for callers above the network layer. They take plain arguments
 * and return model or domain types rather than the request and response bodies used by
 * CustomerRemoteService. It offers both one-shot suspend reads and an observable LiveData read of
 * the user. It also covers the consents, registration, location lookups and clearing of local
 * storage.
 */
package uk.co.zennevan.ziffit.data.user

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import uk.co.zennevan.ziffit.data.authentication.model.data.RegistrationDto
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.user.model.PasswordChangeRequest
import uk.co.zennevan.ziffit.data.user.model.Reason
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.user.model.domain.Consent
import uk.co.zennevan.ziffit.data.util.Resource

interface UserDataSource {

    /**
     * Refresh defaults to true here, unlike getUserAttributes, whose refresh defaults to false.
     * getUser below returns a nullable user.
     */
    suspend fun fetchUser(refresh: Boolean = true): User
    suspend fun getUser(): User?

    suspend fun changePassword(request: PasswordChangeRequest)
    suspend fun updateUser(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?
    )

    suspend fun updateAddress(
        address: Address
    )

    suspend fun deleteAccount(
        password: String,
        reasonIds: List<String>,
        feedback: String
    )

    suspend fun clearLocalStorage()
    /**
     * This is the only non-suspending member. It hands back an observable holder whose Resource
     * wrapper lets observers see state alongside a possibly null user.
     */
    fun getUserLiveData(): LiveData<Resource<User?>>
    suspend fun provideUserPostcode(): String?
    suspend fun provideUserLatLng(): LatLng?

    suspend fun register(registration: RegistrationDto)
    suspend fun getAccountDeleteReasons(): List<Reason>

    /**
     * Status and name travel as plain strings, with no checking at this level.
     */
    suspend fun updateCustomerConsent(consentStatus: String, consentName: String)
    /**
     * Returns domain Consent objects, whereas the remote call yields a single ConsentResponseDto.
     */
    suspend fun fetchCustomerConsents(): List<Consent>
}
