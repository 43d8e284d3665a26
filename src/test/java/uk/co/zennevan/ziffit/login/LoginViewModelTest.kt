package uk.co.zennevan.ziffit.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.util.exception.PasswordMatchingException

/**
 * The older registration form's view model (RegisterFragment hands it the fields by name; no graph routes to
 * that form): different passwords and a birthday other than month/year are refused before any call is made.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val application get() = RuntimeEnvironment.getApplication()

    private fun createAccount(confirmation: String, birthday: String?): Exception {
        val fields = mapOf(
            R.string.field_first_name to "Robin", R.string.field_last_name to "Hale",
            R.string.field_email to "robin.hale@example.com", R.string.field_password to "Secret#Pass9",
            R.string.field_password_confirm to confirmation, R.string.field_address to null, R.string.field_birthday to birthday,
        ).mapKeys { application.getString(it.key) }
        var result: Resource<User>? = null
        LoginViewModel(application).createAccount(fields, false).observeForever { result = it }
        runUntil { result is Resource.Error }
        return (result as Resource.Error).error
    }

    @Test
    fun differentPasswordsAndABirthdayOtherThanMonthAndYearAreRefused() {
        assertTrue(createAccount("Secret#Pass8", null) is PasswordMatchingException)
        assertEquals("Invalid birthday format", createAccount("Secret#Pass9", "1/7/1990").message)
    }
}
