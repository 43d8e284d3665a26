package uk.co.zennevan.ziffit.testing

import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.user.model.User

/** Signs in through the app's data layer as its login screen does: token, login, then the user is fetched and stored. */
fun signIn(email: String = "jane.doe@example.com", password: String = "Password1"): User = runBlocking {
    val application = RuntimeEnvironment.getApplication()
    val authentication = DataProvider.getAuthenticationDataSource(application)
    authentication.handleAppStartup()
    authentication.login(email, password)
    DataProvider.getUserDataSource(application).fetchUser()
}

/**
 * Forgets the app's singletons that a previous test in this JVM left holding its application, so that a test
 * starts as a new process would (Robolectric gives each test a new application but keeps static fields).
 */
fun forgetSingletons() {
    listOf(
        "data.util.api.HttpClientSingleton", "data.util.api.deprecated.RetrofitSingleton", "data.user.UserRepository",
        "data.user.UserAttributeRepository", "data.order.OrderRepository", "data.trade.TradeRepository",
        "data.cart.CartRepository", "data.location.LocationRepository", "data.authentication.AuthenticationRepository",
        "data.authentication.AuthenticationLocalDataStore", "util.PreferenceManager", "util.manager.ConsentManager",
        "util.manager.CurrentLocationManager",
    ).forEach { name ->
        Class.forName("uk.co.zennevan.ziffit.$name").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
