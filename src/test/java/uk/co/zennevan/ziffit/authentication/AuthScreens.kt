package uk.co.zennevan.ziffit.authentication

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.host.Screen
import uk.co.zennevan.ziffit.testing.runUntil
import java.time.Duration

/** LoginActivity as the app opens it, on a guest session of the stand-in server. */
fun openLogin(): LoginActivity {
    val application = RuntimeEnvironment.getApplication()
    runBlocking { DataProvider.getAuthenticationDataSource(application).handleAppStartup() }
    return open(Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getStartingIntent(application)))
        .also { runUntil { shown("Create account") } }
}

private val opened = mutableListOf<ActivityController<*>>()

fun <A : Activity> open(controller: ActivityController<A>): A = controller.setup().also { opened += it }.get()

/**
 * Ends the screen a test opened, as leaving the app does, and lets the main thread run out: work left queued there
 * when a test ends is dropped, and Compose's main-thread dispatcher would then wait for it in every later test.
 */
fun closeScreens() {
    opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    opened.clear()
    val looper = shadowOf(Looper.getMainLooper())
    repeat(100) {
        if (looper.isIdle && looper.nextScheduledTaskTime == Duration.ZERO) return
        looper.idleFor(Duration.ofMillis(50))
    }
}

/** The host's tap and type, then the app's main thread runs on a while, as after a user's touch. */
fun tap(target: String) = Actions.tap(target).also { settle() }

fun type(target: String, text: String) = Actions.type(target, text).also { settle() }

private fun settle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(10)
}

fun shown(text: String) = Screen.windows().any { window -> Screen.texts(window).any { it.contains(text) } }

/** The view model of the screen showing, as that screen holds it. */
inline fun <reified VM : ViewModel> LoginActivity.screenModel(): VM =
    ViewModelProvider(supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.primaryNavigationFragment!!)[VM::class.java]

fun LoginActivity.destination() = findNavController(R.id.fragment_nav_host).currentDestination?.id

/** Waits until the activity closes, and says whether it closed with RESULT_OK. */
fun LoginActivity.finishedOk(): Boolean {
    runUntil { isFinishing }
    return shadowOf(this).resultCode == Activity.RESULT_OK
}
