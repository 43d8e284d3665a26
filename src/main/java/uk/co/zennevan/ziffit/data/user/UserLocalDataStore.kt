/*
 * Stores the signed-in user's profile and a separate set of session identifiers as key/value
 * entries in one SharedPreferences file, and exposes the profile both as observable LiveData and
 * through suspend reads. Writes go through a single editor and are committed on the IO dispatcher.
 * setUser writes to preferences first and then posts to the LiveData, so observers and later reads
 * see the same data. The attribute keys are stored beside the profile keys but read and written
 * independently, so clearing one group leaves the other intact.
 */
package uk.co.zennevan.ziffit.data.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.zennevan.ziffit.data.extension.getDouble
import uk.co.zennevan.ziffit.data.extension.putDouble
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.user.model.UserAttribute
import uk.co.zennevan.ziffit.data.util.sharedpref.SharedPrefManager

/**
 * The dispatcher is a constructor parameter so tests can pass their own; every suspend method here
 * switches to it before touching preferences.
 */
class UserLocalDataStore(
    private val prefsUser: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserDataStore, UserAttributeDataStore {

    /**
     * The preferences file is named by PREF_FILE_USER and obtained through SharedPrefManager.
     */
    constructor(context: Context) : this(
        SharedPrefManager.getEncryptedPrefSafely(context, PREF_FILE_USER)
    )

    /**
     * The stored user is read on whichever thread builds this object, and postValue only delivers
     * it to the main thread later, so right after construction getUser().value may still be null
     * even when a user is saved.
     */
    private var _user: MutableLiveData<User?> = MutableLiveData<User?>().apply {
        postValue(fetchUserFromPrefs())
    }

    /**
     * Runs synchronously on the caller's thread; the suspend wrapper getUserSuspend moves it to
     * the IO dispatcher.
     */
    internal fun fetchUserFromPrefs(): User? {
        val email = prefsUser.getString(PREF_KEY_EMAIL, null)
        val firstName = prefsUser.getString(PREF_KEY_FIRST_NAME, null)
        val lastName = prefsUser.getString(PREF_KEY_LAST_NAME, null)

        // The three name and email fields are required. If any one is missing, no user is
        // returned, even when address or birthday entries remain.
        if (email == null || firstName == null || lastName == null)
            return null

        val companyName = prefsUser.getString(PREF_KEY_ORGANISATION_NAME, null)
        val houseNumber = prefsUser.getString(PREF_KEY_HOUSE_NUMBER, null)
        val addressLine1 = prefsUser.getString(PREF_KEY_ADDRESS_1, null)
        val addressLine2 = prefsUser.getString(PREF_KEY_ADDRESS_2, null)
        val addressLine3 = prefsUser.getString(PREF_KEY_ADDRESS_3, null)
        val city = prefsUser.getString(PREF_KEY_TOWN, null)
        val county = prefsUser.getString(PREF_KEY_COUNTY, null)
        val postcode = prefsUser.getString(PREF_KEY_POSTCODE, null)
        val latitude = prefsUser.getDouble(PREF_KEY_LATITUDE, null)
        val longitude = prefsUser.getDouble(PREF_KEY_LONGITUDE, null)

        val birthday = prefsUser.getString(PREF_KEY_BIRTHDAY, null)

        // An address object exists if at least one address field is stored. For example, with only
        // the postcode key present, this builds an Address whose other fields are null; with none
        // present, address is null.
        val address = if (companyName != null
            || houseNumber != null
            || addressLine1 != null
            || addressLine2 != null
            || addressLine3 != null
            || city != null
            || county != null
            || postcode != null
            || latitude != null
            || longitude != null
        ) {
            Address(
                houseNumber = houseNumber,
                city = city,
                company = companyName,
                postcode = postcode,
                addressLine1 = addressLine1,
                addressLine2 = addressLine2,
                addressLine3 = addressLine3,
                county = county,
                latitude = latitude,
                longitude = longitude
            )
        } else null

        return User(
            email = email,
            firstName = firstName,
            lastName = lastName,
            address = address,
            birthday = birthday
        )
    }

    override fun getUser(): LiveData<User?> {
        return _user
    }

    /**
     * All three identifiers are required: if any is missing, the whole result is null rather than
     * partial.
     */
    override suspend fun getUserAttributes(): UserAttribute? = withContext(ioDispatcher) {
        val visitorScanId =
            prefsUser.getString(PREF_KEY_VISITOR_SCAN_ID, null) ?: return@withContext null
        val partyId = prefsUser.getString(PREF_KEY_PARTY_ID, null) ?: return@withContext null
        val cartId = prefsUser.getString(PREF_KEY_CART_ID, null) ?: return@withContext null
        // A missing flag reads as false, so an attribute set stored without it counts as not
        // authenticated.
        val authenticated = prefsUser.getBoolean(PREF_KEY_AUTHENTICATED, false)

        UserAttribute(visitorScanId, partyId, cartId, authenticated)
    }

    override suspend fun getUserSuspend(): User? = withContext(ioDispatcher) {
        return@withContext fetchUserFromPrefs()
    }

    /**
     * Preferences are committed before the LiveData is updated, so a getUserSuspend call made
     * after this returns sees the same user that observers receive.
     */
    override suspend fun setUser(user: User?) = withContext(ioDispatcher) {
        setUserToPrefs(user)
        _user.postValue(user)
    }

    /**
     * commit is used instead of apply so the write has finished before the caller continues;
     * callers outside setUser must keep this off the main thread themselves.
     */
    @SuppressLint("ApplySharedPref")
    internal fun setUserToPrefs(user: User?) {
        with(prefsUser.edit()) {
            // A null user clears only the profile keys; the attribute keys written by
            // updateUserAttributes are left in place.
            if (user == null) {
                remove(PREF_KEY_EMAIL)
                remove(PREF_KEY_FIRST_NAME)
                remove(PREF_KEY_LAST_NAME)
                remove(PREF_KEY_ORGANISATION_NAME)
                remove(PREF_KEY_HOUSE_NUMBER)
                remove(PREF_KEY_ADDRESS_1)
                remove(PREF_KEY_ADDRESS_2)
                remove(PREF_KEY_ADDRESS_3)
                remove(PREF_KEY_TOWN)
                remove(PREF_KEY_COUNTY)
                remove(PREF_KEY_POSTCODE)
                remove(PREF_KEY_LATITUDE)
                remove(PREF_KEY_LONGITUDE)
                remove(PREF_KEY_BIRTHDAY)
            } else {
                putString(PREF_KEY_EMAIL, user.email)
                putString(PREF_KEY_FIRST_NAME, user.firstName)
                putString(PREF_KEY_LAST_NAME, user.lastName)

                // SharedPreferences treats putString with a null value as removal, so a null
                // birthday deletes any earlier one instead of keeping it.
                putString(PREF_KEY_BIRTHDAY, user.birthday)

                // Removing the address keys here matters because fetchUserFromPrefs rebuilds an
                // address from any leftover field; without this, an old address would come back.
                if (user.address == null) {
                    remove(PREF_KEY_ORGANISATION_NAME)
                    remove(PREF_KEY_HOUSE_NUMBER)
                    remove(PREF_KEY_ADDRESS_1)
                    remove(PREF_KEY_ADDRESS_2)
                    remove(PREF_KEY_ADDRESS_3)
                    remove(PREF_KEY_TOWN)
                    remove(PREF_KEY_COUNTY)
                    remove(PREF_KEY_POSTCODE)
                    remove(PREF_KEY_LATITUDE)
                    remove(PREF_KEY_LONGITUDE)
                } else {
                    putString(PREF_KEY_ORGANISATION_NAME, user.address.company)
                    putString(PREF_KEY_HOUSE_NUMBER, user.address.houseNumber)
                    putString(PREF_KEY_ADDRESS_1, user.address.addressLine1)
                    putString(PREF_KEY_ADDRESS_2, user.address.addressLine2)
                    putString(PREF_KEY_ADDRESS_3, user.address.addressLine3)
                    putString(PREF_KEY_TOWN, user.address.city)
                    putString(PREF_KEY_COUNTY, user.address.county)
                    putString(PREF_KEY_POSTCODE, user.address.postcode)
                    putDouble(PREF_KEY_LATITUDE, user.address.latitude)
                    putDouble(PREF_KEY_LONGITUDE, user.address.longitude)
                }
            }
            // All puts and removes in this editor are committed together as one write.
            commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    override suspend fun updateUserAttributes(attribute: UserAttribute?) {
        withContext(ioDispatcher) {
            with(prefsUser.edit()) {
                // A null attribute set removes all four keys, which makes getUserAttributes return
                // null afterwards.
                if (attribute == null) {
                    remove(PREF_KEY_VISITOR_SCAN_ID)
                    remove(PREF_KEY_PARTY_ID)
                    remove(PREF_KEY_CART_ID)
                    remove(PREF_KEY_AUTHENTICATED)
                } else {
                    putString(PREF_KEY_VISITOR_SCAN_ID, attribute.visitorScanId)
                    putString(PREF_KEY_PARTY_ID, attribute.partyId)
                    putString(PREF_KEY_CART_ID, attribute.cartId)
                    putBoolean(PREF_KEY_AUTHENTICATED, attribute.authenticated)
                }
                commit()
            }
        }
    }

    companion object {
        /**
         * Renaming this file name or any key below would leave data saved under the old names
         * unread.
         */
        internal const val PREF_FILE_USER = "uk.co.zennevan.ziffit.PREF_FILE_USER_INFO"

        internal const val PREF_KEY_EMAIL = "PREF_KEY_EMAIL"
        internal const val PREF_KEY_FIRST_NAME = "PREF_KEY_FIRST_NAME"
        internal const val PREF_KEY_LAST_NAME = "PREF_KEY_LAST_NAME"

        internal const val PREF_KEY_ORGANISATION_NAME = "PREF_KEY_ORGANISATION_NAME"
        internal const val PREF_KEY_HOUSE_NUMBER = "PREF_KEY_HOUSE_NUMBER"
        internal const val PREF_KEY_ADDRESS_1 = "PREF_KEY_ADDRESS_1"
        internal const val PREF_KEY_ADDRESS_2 = "PREF_KEY_ADDRESS_2"
        internal const val PREF_KEY_ADDRESS_3 = "PREF_KEY_ADDRESS_3"
        internal const val PREF_KEY_TOWN = "PREF_KEY_TOWN"
        internal const val PREF_KEY_COUNTY = "PREF_KEY_COUNTY"
        internal const val PREF_KEY_POSTCODE = "PREF_KEY_POSTCODE"
        internal const val PREF_KEY_LATITUDE = "PREF_KEY_LATITUDE"
        internal const val PREF_KEY_LONGITUDE = "PREF_KEY_LONGITUDE"

        /**
         * These four keys belong to the attribute group and are not touched when the user is set
         * or cleared.
         */
        internal const val PREF_KEY_VISITOR_SCAN_ID = "PREF_KEY_VISITOR_SCAN_ID"
        internal const val PREF_KEY_PARTY_ID = "PREF_KEY_PARTY_ID"
        internal const val PREF_KEY_CART_ID = "PREF_KEY_CART_ID"
        internal const val PREF_KEY_AUTHENTICATED = "PREF_KEY_AUTHENTICATED"

        internal const val PREF_KEY_BIRTHDAY = "PREF_KEY_BIRTHDAY"
    }
}
