/*
 * Serves user attributes from the local store and falls back to the remote user endpoint. A
 * refresh, app startup or an empty store triggers a remote fetch. Every remote fetch writes its
 * result back to the store before returning, so later non-refresh reads come from the store.
 * Resetting writes null, so the next read fetches again.
 */
package uk.co.zennevan.ziffit.data.user

import uk.co.zennevan.ziffit.data.user.model.UserAttribute
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

class UserAttributeRepository(
    private val userService: CustomerRemoteService,
    private val userAttributeDataStore: UserAttributeDataStore
) : UserAttributeDataSource {


    private suspend fun fetchUserAttributes(): UserAttribute {
        // If fetching, verifying or converting throws, the store update below is never reached and
        // the old stored value stays.
        val userAttribute = ApiResponse.create(userService.fetchUser()).verifyBody()
            .convertToUserAttributes()
        userAttributeDataStore.updateUserAttributes(userAttribute)
        return userAttribute
    }

    override suspend fun getUserAttributes(refresh: Boolean): UserAttribute {
        if (refresh) {
            return fetchUserAttributes()
        }

        // Falls back to the network when nothing is stored locally
        return userAttributeDataStore.getUserAttributes() ?: return fetchUserAttributes()
    }

    override suspend fun handleAppStartup() {
        // The startup refresh runs only for its side effect of repopulating the store, and its
        // result is discarded.
        getUserAttributes(true)
    }

    override suspend fun resetAttributes() {
        userAttributeDataStore.updateUserAttributes(null)
    }


    companion object {
        private var instance: UserAttributeRepository? = null

        fun getInstance(
            userService: CustomerRemoteService,
            userAttributeDataStore: UserAttributeDataStore
        ): UserAttributeRepository {
            // Only the first call's arguments build the instance. Later calls return that same
            // instance and ignore their arguments.
            return instance ?: UserAttributeRepository(userService, userAttributeDataStore).also {
                instance = it
            }
        }
    }
}
