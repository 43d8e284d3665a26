/*
 * Pairs a shown snackbar message with the suspended caller waiting for it, letting the display
 * side resume that caller with the outcome.
 */
package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.material3.SnackbarResult
import com.belnovio.common.snackbar.SnackbarMessage
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SnackbarMessageData(
    val message: SnackbarMessage,
    private val continuation: CancellableContinuation<SnackbarResult>,
) {
    fun dismiss() {
        // The isActive check makes repeat calls, or calls after cancellation, do nothing instead
        // of attempting a second resume.
        if (continuation.isActive) {
            continuation.resume(SnackbarResult.Dismissed)
        }
    }

    fun performAction() {
        if (continuation.isActive) {
            continuation.resume(SnackbarResult.ActionPerformed)
        }
    }
}
