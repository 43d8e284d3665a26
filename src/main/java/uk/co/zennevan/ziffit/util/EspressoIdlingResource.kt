package uk.co.zennevan.ziffit.util

import androidx.test.espresso.idling.CountingIdlingResource

/** This is a simple counter class to communicate with Espresso when the app has async operations
 * happening in [EspressoIdlingResource.increment] and after completing the operations using [EspressoIdlingResource.decrement]
 */
object EspressoIdlingResource {

    private const val RESOURCE = "EspressoIdlingResource"

    internal val instance = CountingIdlingResource(RESOURCE)

    /**
     * Marks an operation start
     */
    fun increment() {
        instance.increment()
    }

    /**
     * Marks an operation end
     */
    fun decrement() {
        // Skips the call when already idle, so an unmatched decrement has no effect.
        if (!instance.isIdleNow) {
            instance.decrement()
        }
    }
}
