/*
 * Contract for reading cached or refreshed user attributes and for clearing them.
 */
package uk.co.zennevan.ziffit.data.user

import uk.co.zennevan.ziffit.data.user.model.UserAttribute

interface UserAttributeDataSource {

    suspend fun getUserAttributes(refresh: Boolean = false): UserAttribute

    suspend fun handleAppStartup()

    suspend fun resetAttributes()

}
