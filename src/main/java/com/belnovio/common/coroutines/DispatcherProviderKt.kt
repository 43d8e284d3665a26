package com.belnovio.common.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Creates a [DispatcherProvider] with a root [CoroutineExceptionHandler].
 *
 * Each dispatcher of the returned provider (like [Dispatchers.Main], [Dispatchers.IO], etc.)
 * is combined with a root [CoroutineExceptionHandler] that logs unhandled exceptions.
 */
fun DispatcherProvider.Companion.standard(): DispatcherProvider {
    // This handler sees only exceptions nobody else handles, such as those from root launch
    // coroutines. Exceptions from async are kept in the Deferred instead.
    val rootHandler = CoroutineExceptionHandler { context, t ->
        val coroutineName = context[CoroutineName]
        // Coroutines started without a CoroutineName are logged as "Unnamed".
        Timber.e(
            t,
            "Root CoroutineExceptionHandler caught an unhandled exception in coroutine: %s",
            coroutineName ?: "Unnamed"
        )
    }

    // All four contexts share one handler instance.
    return object : DispatcherProvider {
        override val main = Dispatchers.Main + rootHandler
        override val immediate = Dispatchers.Main.immediate + rootHandler
        override val default = Dispatchers.Default + rootHandler
        override val io = Dispatchers.IO + rootHandler
    }
}
