package uk.co.zennevan.ziffit.data.authentication

import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.ScanType
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

/** At start-up a guest token is requested when none is stored, and the stored one is refreshed after. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationRepositoryTest {

    @Test
    fun aGuestTokenIsRequestedWhenNoneIsStoredAndRefreshedWhenOneIs() = StandInServers.start().use {
        runBlocking {
            val application = RuntimeEnvironment.getApplication()
            val store = AuthenticationLocalDataStore.getInstance(application)
            val authentication = DataProvider.getAuthenticationDataSource(application)
            assertNull(store.getAccessToken())
            authentication.handleAppStartup()
            val first = store.getAccessToken()!!.token
            val cart = DataProvider.getCartDataSource(application)
            cart.addCartItem("9780142007310", ScanType.MANUAL_ENTRY)

            authentication.handleAppStartup()
            assertNotEquals(first, store.getAccessToken()!!.token)
            // a refresh keeps the session, so the basket is still there; a new guest token would start an empty one
            assertEquals(1, cart.fetchCart().items.size)
        }
    }

    /** A server's refusal with an empty body gives the general message, as the repositories read every reply. */
    @Test
    fun aRefusalWithAnEmptyBodyGivesTheGeneralMessage() {
        val response = ApiResponse.create(Response.error<Unit>(500, "".toResponseBody(null)))
        assertEquals(listOf(ApiResponse.UNKNOWN_ERROR_MESSAGE), response.errorMessages)
    }
}
