/*
 * Local user storage with an observable LiveData read and a one-shot suspending read.
 */
package uk.co.zennevan.ziffit.data.user

import androidx.lifecycle.LiveData
import uk.co.zennevan.ziffit.data.user.model.User

interface UserDataStore {
    suspend fun setUser(newUser: User?)
    fun getUser(): LiveData<User?>
    suspend fun getUserSuspend(): User?
}
