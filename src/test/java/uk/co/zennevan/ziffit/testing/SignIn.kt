package uk.co.zennevan.ziffit.testing

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.robolectric.RuntimeEnvironment
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.util.api.HttpClientBase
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
 * starts as a new process would (Robolectric gives each test a new application but keeps static fields). The
 * previous test's HTTP clients are shut down first: its screens live on, and a call of theirs reaching this test's
 * server with their old token would be a 401 whose renewal replaces this test's token with a guest one.
 */
fun forgetSingletons() {
    listOf("data.util.api.HttpClientSingleton", "data.util.api.deprecated.RetrofitSingleton").forEach { name ->
        val client = Class.forName("uk.co.zennevan.ziffit.$name").getDeclaredField("instance")
            .apply { isAccessible = true }.get(null) ?: return@forEach
        val retrofit = HttpClientBase::class.java.getDeclaredField("retrofit\$delegate")
            .apply { isAccessible = true }.get(client) as Lazy<*>
        if (retrofit.isInitialized()) {
            ((retrofit.value as Retrofit).callFactory() as OkHttpClient).dispatcher.apply {
                executorService.shutdown()
                cancelAll()
            }
        }
    }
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
