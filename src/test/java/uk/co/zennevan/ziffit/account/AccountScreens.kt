package uk.co.zennevan.ziffit.account

import org.robolectric.Robolectric
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.host.Screen
import uk.co.zennevan.ziffit.testing.runFor
import uk.co.zennevan.ziffit.testing.runUntil
import uk.co.zennevan.ziffit.testing.forgetSingletons
import uk.co.zennevan.ziffit.testing.signIn
import uk.co.zennevan.ziffit.testing.consentAnswered

/** The texts on the screen, all windows, one a line. */
fun shown() = Screen.windows().flatMap { Screen.texts(it) }.joinToString("\n")

/** Waits until the screen shows [text]; the screen is printed when it doesn't. */
fun waitForText(text: String) {
    try {
        runUntil { text in shown() }
    } catch (e: IllegalStateException) {
        throw AssertionError("'$text' not shown on:\n${shown()}", e)
    }
}

/** Waits until the screen no longer shows [text]. */
fun waitForGone(text: String) = runUntil { text !in shown() }

/** Taps [target] once it shows, then lets the app move on. */
fun tapWhenShown(target: String, text: String = target) {
    waitForText(text)
    Actions.tap(target)
    runFor(200)
}

/** Ticks the check box that shows [text] (a box takes a tap without a click listener). */
fun tick(text: String) {
    waitForText(text)
    fun find(view: android.view.View): android.widget.CompoundButton? = when {
        view is android.widget.CompoundButton && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    Screen.reachable().firstNotNullOf { find(it) }.performClick()
    runFor(200)
}

/** Signs [email] in, starts the main activity and opens the account tab on the user's details. */
fun openAccount(email: String = "jane.doe@example.com"): MainActivity {
    forgetSingletons()
    val user = signIn(email)
    consentAnswered()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    Actions.tap("Account")
    waitForText(user.email)
    return activity
}
