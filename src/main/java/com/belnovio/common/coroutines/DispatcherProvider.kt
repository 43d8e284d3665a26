package com.belnovio.common.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * A provider for the [CoroutineContext]s used to run coroutines.
 *
 * This interface abstracts the source of dispatchers so that different
 * implementations can be supplied.
 */
interface DispatcherProvider {
    /**
     * Provides a [CoroutineContext] that dispatches execution to the main thread.
     */
    val main: CoroutineContext

    /**
     * Provides a [CoroutineContext] that dispatches execution to the main thread,
     * but may execute the coroutine immediately if possible.
     *
     * @see kotlinx.coroutines.Dispatchers.Main.immediate
     */
    val immediate: CoroutineContext

    /**
     * Provides a [CoroutineContext] intended for CPU-intensive, non-blocking work.
     *
     * @see kotlinx.coroutines.Dispatchers.Default
     */
    val default: CoroutineContext

    /**
     * Provides a [CoroutineContext] intended for blocking operations, especially
     * I/O tasks like disk access or network requests.
     *
     * @see kotlinx.coroutines.Dispatchers.IO
     */
    val io: CoroutineContext

    /**
     * The empty companion lets extension factories such as standard() be called as
     * DispatcherProvider.standard(), which keeps implementations swappable without naming a
     * concrete class.
     */
    companion object;
}
