package uk.co.zennevan.ziffit.basket

import android.app.Application
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.ScanType
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.host.Screen
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import uk.co.zennevan.ziffit.testing.consentAnswered

/** The items of the stand-in catalogue the basket tests use, with their offers in dollars. */
const val LANTERN = "9780142007310" // 1.45
const val RIVERS = "9781847150202" // 2.10
const val HARROW = "9780099594024" // 1.75
const val KITCHEN = "9781785033711" // 2.40

/** The stand-in server's customer of the region the app sets. */
suspend fun signIn(application: Application, email: String = "jane.doe@example.com") {
    DataProvider.getAuthenticationDataSource(application).login(email, "Password1")
    DataProvider.getUserDataSource(application).fetchUser()
}

/** Runs [block] off the main thread while the main looper goes on, as the app's own calls do. */
fun inBackground(block: suspend () -> Unit) {
    var outcome: Result<Unit>? = null
    Thread { outcome = runCatching { runBlocking { block() } } }.start()
    // A basket of ten items takes a while on a busy machine
    runUntil(60) { outcome != null }
    outcome!!.getOrThrow()
}

/** The app started at its main screen with [eans] in the basket (the stand-in server must run), on the Basket tab. */
fun openBasket(vararg eans: String, signedIn: Boolean = false, email: String = "jane.doe@example.com"): NavController {
    consentAnswered()
    // The session first, as the splash sees to before the main screen (its first calls would all renew the token)
    inBackground { DataProvider.getAuthenticationDataSource(org.robolectric.RuntimeEnvironment.getApplication()).handleAppStartup() }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    inBackground {
        if (signedIn) signIn(activity.application, email)
        eans.forEach { DataProvider.getCartDataSource(activity.application).addCartItem(it, ScanType.MANUAL_ENTRY) }
    }
    Actions.tap("Basket")
    return (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
}

/** What the user sees, all windows. */
fun screenText(): String = Screen.windows().flatMap { Screen.texts(it) }.joinToString("\n")

/** The basket's list of items, once it shows. */
fun items(): androidx.recyclerview.widget.RecyclerView =
    Screen.windows().firstNotNullOf { it.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_items) }

/** Lets the app run until the screen shows [text]. */
fun waitForText(text: String) = runUntil { text in screenText() }

/** Lets the app run (its main looper and clock, the server's threads) until [done] holds; fails after [seconds]. */
fun runUntil(seconds: Long = 15, done: () -> Boolean) {
    val started = System.nanoTime()
    while (!done()) {
        check(System.nanoTime() - started < seconds * 1_000_000_000) { "the app did not get there in $seconds s; the screen:\n${screenText()}" }
        Screen.focus()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Taps [target] once the screen shows it. */
fun tapWhenShown(target: String) = runUntil { runCatching { Actions.tap(target) }.isSuccess }

/**
 * The experiments client (Optimizely) starts only from a datafile, which it can't download here: an empty one is
 * left where an earlier start of the app would have cached it, so every flag takes its default.
 */
fun startExperiments(application: Application) {
    java.io.File(application.filesDir, "optly-data-file-YOUR_OPTIMIZELY_SDK_KEY.json").writeText(
        """{"version":"4","revision":"1","projectId":"1","accountId":"1","anonymizeIP":true,"botFiltering":false,""" +
            """"experiments":[],"featureFlags":[],"rollouts":[],"groups":[],"audiences":[],"typedAudiences":[],""" +
            """"attributes":[],"events":[],"variables":[]}""",
    )
    var started = false
    Thread { uk.co.zennevan.ziffit.analytics.ExperimentManager.getInstance().client; started = true }.start()
    runUntil { started }
}

/** Fills the bank transfer form with valid details and submits it. */
fun submitBankTransfer() {
    typeInto("The name on your bank account", "Jane Doe")
    typeInto("Your bank account number", "12345678")
    typeInto("Confirm Your bank account number", "12345678")
    typeInto("Your 9-digit routing number", "011000015")
    tapWhenShown("Submit")
}

/** Types [text] into the field whose hint (or floating label) is [hint]. */
fun typeInto(hint: String, text: String) {
    var found: android.widget.EditText? = null
    fun walk(view: android.view.View) {
        if (!view.isShown || found != null) return
        if (view is com.google.android.material.textfield.TextInputLayout && view.hint?.toString() == hint) found = view.editText
        if (view is android.widget.EditText && view.hint?.toString() == hint) found = view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    Screen.windows().reversed().forEach { walk(it) }
    (found ?: error("no field '$hint'")).setText(text)
}

/** Signed in with four items (over the minimum), through "Complete trade" to the bank transfer form. */
fun openBankTransferForm(): NavController {
    startExperiments(org.robolectric.RuntimeEnvironment.getApplication())
    val navController = openBasket(LANTERN, RIVERS, HARROW, KITCHEN, signedIn = true)
    waitForText("You've reached the minimum.")
    tapWhenShown("Complete trade")
    tapWhenShown("Bank transfer")
    waitForText("Your 9-digit routing number")
    return navController
}

/**
 * The region is set in code (ZiffitRegion.regionId, US): a GB build has GB there. This sets it to GB for the rest of
 * the test class's run, as such a build would, so the paths only GB reaches run.
 */
fun buildForGB() {
    check(uk.co.zennevan.ziffit.data.util.ZiffitRegion.regionId.isNotEmpty())
    val field = uk.co.zennevan.ziffit.data.util.ZiffitRegion::class.java.getDeclaredField("regionId")
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    @Suppress("DEPRECATION")
    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), "GB")
    // The app's request headers were built with the region when the application started; they are rebuilt
    val application = org.robolectric.RuntimeEnvironment.getApplication()
    uk.co.zennevan.ziffit.data.util.api.HttpClientSingleton.notifyConfigurationChanged(application)
    uk.co.zennevan.ziffit.data.util.api.deprecated.RetrofitSingleton.notifyConfigurationChanged(application)
}

/** In GB, the stand-in server's GB customer with ten books (the GB minimum), through "Complete trade" to [method]'s form. */
fun openGbPaymentForm(method: String): NavController {
    buildForGB()
    startExperiments(org.robolectric.RuntimeEnvironment.getApplication())
    val navController = openBasket(
        LANTERN, RIVERS, HARROW, KITCHEN, "9781447293187", "9780241988107", "9781471145629", "9781492008170",
        "9781406355925", "9780751554090", signedIn = true, email = "alex.morgan@example.co.uk",
    )
    waitForText("You've reached the minimum.")
    tapWhenShown("Complete trade")
    tapWhenShown(method)
    runUntil { navController.currentDestination?.id == R.id.fragment_payment_details && "Submit" in screenText() }
    return navController
}
