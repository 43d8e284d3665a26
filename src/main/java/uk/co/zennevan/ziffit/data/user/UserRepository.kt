/*
 * Keeps the signed-in user's profile in a local data store in step with the remote customer
 * service. Each remote call is wrapped in ApiResponse and checked with verify or verifyBody before
 * anything else happens, so the cached User is rewritten only after that check returns. Reads come
 * from the store, and fetchUser goes to the network only when asked to or when nothing is cached.
 * Registration, password, consent and deletion-reason calls pass straight through to the service
 * without touching the cache.
 */
package uk.co.zennevan.ziffit.data.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.zennevan.ziffit.data.authentication.model.data.RegistrationDto
import uk.co.zennevan.ziffit.data.extension.toDomain
import uk.co.zennevan.ziffit.data.user.model.AccountDeletion
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.user.model.PasswordChangeRequest
import uk.co.zennevan.ziffit.data.user.model.Reason
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.user.model.UserUpdateRequest
import uk.co.zennevan.ziffit.data.user.model.data.ConsentDto
import uk.co.zennevan.ziffit.data.user.model.domain.Consent
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.ApiResponse
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException

class UserRepository(
    private val userService: CustomerRemoteService,
    private val dataStore: UserDataStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserDataSource {

    companion object {

        /**
         * Could not fetch user from shared preferences error message.
         */
        private const val LOCAL_USER_FETCH_ERROR = "Couldn't fetch user from shared preferences"

        private var instance: UserRepository? = null

        /**
         * Get instance of [UserRepository].
         */
        fun getInstance(userService: CustomerRemoteService, dataStore: UserDataStore): UserRepository {
            // The first call builds and keeps the repository with the default Dispatchers.IO
            // dispatcher; later calls return that same object even when they pass different
            // service or store arguments.
            return instance ?: UserRepository(userService, dataStore).also { instance = it }
        }
    }

    override suspend fun getUser(): User? {
        return dataStore.getUserSuspend()
    }

    override fun getUserLiveData(): LiveData<Resource<User?>> {
        // Loading is emitted first, before the store's LiveData delivers anything.
        val result = MediatorLiveData<Resource<User?>>()
        result.value = Resource.Loading(null)
        // Each store emission is mapped, and a null user becomes an Error carrying
        // UnauthorizedException, so observers see a missing cached user as unauthorized.
        result.addSource(dataStore.getUser()) { user ->
            if (user != null) {
                result.value = Resource.Success(user)
            } else {
                result.value = Resource.Error(UnauthorizedException(), null)
            }
        }
        return result
    }

    override suspend fun fetchUser(forceRefresh: Boolean): User {
        val localUser = dataStore.getUserSuspend()
        // fetchUser(false) with a cached user makes no request; a true flag or an empty cache
        // triggers the network call.
        return if (forceRefresh || localUser == null) {
            val user = ApiResponse.create(userService.fetchUser()).verifyBody().convertToUser()
            // The fresh user is saved to the store before being returned, so later getUser calls
            // see it.
            dataStore.setUser(user)
            user
        } else {
            localUser
        }
    }

    override suspend fun register(dto: RegistrationDto) {
        val response = ApiResponse.create(userService.register(dto))
        response.verify()
    }

    override suspend fun updateUser(firstName: String?, lastName: String?, email: String?, birthday: String?) {
        val request = UserUpdateRequest(firstName, lastName, email, birthday)
        val response = ApiResponse.create(userService.updateUser(request))
        response.verify()

        // A cached user is required here, and the IllegalStateException is raised after the server
        // has already accepted the update.
        val localUser = dataStore.getUserSuspend() ?: throw IllegalStateException(LOCAL_USER_FETCH_ERROR)
        // Null arguments mean "unchanged": updateUser(null, "Smith", null, null) keeps the cached
        // email, first name, address and birthday and replaces only the last name.
        val updatedUser = User(
            email ?: localUser.email,
            firstName ?: localUser.firstName,
            lastName ?: localUser.lastName,
            localUser.address,
            birthday ?: localUser.birthday
        )
        dataStore.setUser(updatedUser)
    }

    override suspend fun updateAddress(address: Address) {
        val response = ApiResponse.create(userService.updateAddress(address))
        response.verify()

        // The cached user is required as in updateUser, and only its address is replaced.
        val localUser = dataStore.getUserSuspend() ?: throw IllegalStateException(LOCAL_USER_FETCH_ERROR)
        val updatedUser = User(
            localUser.email,
            localUser.firstName,
            localUser.lastName,
            address,
            localUser.birthday
        )
        dataStore.setUser(updatedUser)
    }

    override suspend fun changePassword(request: PasswordChangeRequest) {
        val response = ApiResponse.create(userService.changePassword(request))
        response.verify()
    }

    /**
     * Storing null makes getUserLiveData emit an Error for observers.
     */
    override suspend fun clearLocalStorage() =
        dataStore.setUser(null)

    override suspend fun getAccountDeleteReasons(): List<Reason> {
        val response = ApiResponse.create(userService.fetchAccountDeleteReasons())
        return response.verifyBody().reasons
    }

    override suspend fun deleteAccount(password: String, reasons: List<String>, comment: String) {
        val request = AccountDeletion(reasons, comment, password)
        val response = ApiResponse.create(userService.deleteAccount(request))
        response.verify()
        // The local user is cleared only after the server confirms the deletion.
        clearLocalStorage()
    }

    /**
     * This is the only method that switches to ioDispatcher itself.
     */
    override suspend fun fetchCustomerConsents(): List<Consent> = withContext(ioDispatcher) {
        val response = ApiResponse.create(userService.fetchCustomerConsents())
        response.verify()
        val data = response.body
        if (data != null && data.consents != null) {
            data.consents.mapNotNull { it.toDomain() }
        } else {
            throw IllegalStateException("No consent data provided")
        }
    }

    override suspend fun updateCustomerConsent(consentStatus: String, consentName: String) {
        val request = ConsentDto(null, consentName, consentStatus)
        // Only the response is checked, and no local state changes.
        ApiResponse.create(userService.updateCustomerConsents(request)).verify()
    }

    override suspend fun provideUserLatLng(): LatLng? {
        return try {
            val address: Address? = dataStore.getUserSuspend()?.address
            // A LatLng is built only when both latitude and longitude are present; otherwise the
            // result is null.
            address?.latitude?.let { latitude ->
                address.longitude?.let { longitude ->
                    LatLng(latitude, longitude)
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the store yields null instead of propagating.
            null
        }
    }

    override suspend fun provideUserPostcode(): String? {
        return try {
            // The result is null when there is no cached user or no address, and the catch below
            // also turns read errors into null.
            dataStore.getUserSuspend()?.address?.postcode
        } catch (e: Exception) {
            null
        }
    }
}
