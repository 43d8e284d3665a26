package uk.co.zennevan.ziffit.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the app run, the main looper and its clock moving on while the app's background threads and the stand-in
 * server work, until [done] holds; fails after [timeoutMillis] of real time.
 */
fun runUntil(timeoutMillis: Long = 15_000, done: () -> Boolean) {
    val started = System.currentTimeMillis()
    while (!done()) {
        check(System.currentTimeMillis() - started < timeoutMillis) { "the app did not get there in $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
