/*
 * Lets one snackbar message show at a time: each showSnackbar call holds the mutex, exposes its
 * message and continuation as Compose state, and suspends until that continuation is resumed with
 * a SnackbarResult.
 */
package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.belnovio.common.snackbar.SnackbarMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Stable
class SnackbarHostState {
    /**
     * Callers queue here; the next message waits until the current one finishes or is cancelled.
     */
    private val mutex = Mutex()

    var currentSnackbarData: SnackbarMessageData? by mutableStateOf(null)
        private set

    suspend fun showSnackbar(message: SnackbarMessage): SnackbarResult {
        return mutex.withLock {
            try {
                // Suspends until the shown snackbar resumes the continuation with its result
                suspendCancellableCoroutine { continuation ->
                    currentSnackbarData = SnackbarMessageData(
                        message = message,
                        continuation = continuation
                    )
                }
            } finally {
                // Also runs on cancellation, so no stale message stays shown.
                currentSnackbarData = null
            }
        }
    }
}
