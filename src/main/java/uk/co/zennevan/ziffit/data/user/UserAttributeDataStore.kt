/*
 * Local storage for user attributes, where the repository writes null to clear them.
 */
package uk.co.zennevan.ziffit.data.user

import uk.co.zennevan.ziffit.data.user.model.UserAttribute

interface UserAttributeDataStore {

    suspend fun getUserAttributes(): UserAttribute?

    suspend fun updateUserAttributes(attribute: UserAttribute?)
}
