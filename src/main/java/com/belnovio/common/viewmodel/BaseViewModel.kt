package com.belnovio.common.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belnovio.common.command.ActionCommand
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.util.emptyCommand
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import timber.log.Timber

/**
 * Base ViewModel class that provides common functionality for loading states,
 * command handling, and flow state management.
 *
 * @param application The Android application context
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Inline loading state: hidden, or shown for a given key.
     */
    sealed interface InlineLoadingState {
        data object Hidden : InlineLoadingState
        data class Shown(val key: String = "") : InlineLoadingState
    }

    val back: Command = command { }

    /**
     * Counter-based approach for full screen loading to handle multiple concurrent operations
     */
    private val fullScreenLoadingCounter = MutableStateFlow(0)
    /**
     * Overlapping operations stay visible until the last one ends. Two shows and one hide leave 1,
     * so this is still true.
     */
    val fullScreenLoading = fullScreenLoadingCounter.map { it > 0 }

    /**
     * Internal state for inline loading with optional loading key
     */
    private val _inlineLoadingKeys = MutableStateFlow<InlineLoadingState>(InlineLoadingState.Hidden)

    /**
     * Inline loading state exposed as a StateFlow.
     */
    val inlineLoading = _inlineLoadingKeys.asStateFlow(InlineLoadingState.Hidden)

    /**
     * Applies full screen loading state to the provided action.
     * The loading will be automatically hidden when the action completes or fails.
     */
    protected suspend fun applyFullScreenLoading(action: suspend () -> Unit) {
        try {
            showFullScreenLoader()
            // Suspending here lets collectors see the loader before the action starts. If the
            // coroutine is already cancelled, yield throws and the finally block still balances
            // the counter.
            yield()
            action()
        } finally {
            hideFullScreenLoader()
        }
    }

    /**
     * Applies inline loading state to the provided action with optional loading key.
     * The loading will be automatically hidden when the action completes or fails.
     *
     * @param key Optional key to identify the specific loading operation
     * @param action The suspending action to execute while showing inline loading
     */
    protected suspend fun applyInlineLoading(key: String = "", action: suspend () -> Unit) {
        try {
            showInlineLoader(key)
            yield()
            action()
        } finally {
            // There is one slot, not one per key. Any hide clears it, whatever key was shown, and
            // a later show replaces an earlier key.
            hideInlineLoader()
        }
    }

    protected fun showInlineLoader(key: String = "") {
        _inlineLoadingKeys.value = InlineLoadingState.Shown(key)
    }

    protected fun showFullScreenLoader() {
        fullScreenLoadingCounter.update { it + 1 }
    }

    protected fun hideFullScreenLoader() {
        // An unmatched hide cannot push the counter below zero. One show followed by two hides
        // leaves 0, not -1.
        fullScreenLoadingCounter.update { (it - 1).coerceAtLeast(0) }
    }

    protected fun hideInlineLoader() {
        _inlineLoadingKeys.value = InlineLoadingState.Hidden
    }

    /**
     * Launches a coroutine with centralized error handling.
     * Exceptions other than cancellation are caught and logged.
     *
     * @param block The suspending block to execute within the coroutine
     * @return Job representing the launched coroutine
     */
    protected fun launchWithErrorHandling(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch {
            executeWithExceptionLogging { block() }
        }

    /**
     * Executes a block and logs any exception it throws.
     * Cancellation is logged and rethrown.
     */
    private suspend fun executeWithExceptionLogging(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            Timber.w(e, "Coroutine was cancelled")
            // Rethrowing lets the coroutine finish as cancelled instead of looking like it
            // completed normally.
            throw e
        } catch (e: Exception) {
            // Only Exception is caught. Errors still propagate to the scope.
            showErrorMessageWithExceptionLogging(e)
        }
    }

    private suspend fun handleErrorIfNotCancellation(e: Throwable) {
        if (e is CancellationException) {
            Timber.w(e, "Coroutine Flow was cancelled")
            throw e
        } else showErrorMessageWithExceptionLogging(e)
    }

    private suspend fun showErrorMessageWithExceptionLogging(e: Throwable) {
        // A coroutine without a CoroutineName is logged as "Unnamed".
        val coroutineName = currentCoroutineContext()[CoroutineName]
        Timber.e(e, "BaseViewModel's error handler mechanism caught an exception in coroutine: %s", coroutineName ?: "Unnamed")
    }

    /**
     * replay = 1 gives late subscribers the latest value. After an upstream error the shared flow
     * stops emitting, because catch emits nothing.
     */
    protected fun <T> Flow<T>.asSharedFlow() = this
        .catch {
            handleErrorIfNotCancellation(it)
        }.shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(SUBSCRIBE_STOP_TIMEOUT_MILLS),
            replay = 1,
        )

    /**
     * The result holds initialState until the first emission.
     */
    protected fun <T> Flow<T>.asStateFlow(
        initialState: T,
    ) = this
        .catch {
            handleErrorIfNotCancellation(it)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(SUBSCRIBE_STOP_TIMEOUT_MILLS),
            initialValue = initialState,
        )

    protected fun command(
        canExecute: StateFlow<Boolean> = MutableStateFlow(true),
        action: suspend () -> Unit
    ): Command = ActionCommand(
        action = {
            launchWithErrorHandling {
                // Execution only launches in viewModelScope and returns at once. The action is
                // cancelled when the ViewModel is cleared.
                action()
            }
        },
        canExecute = canExecute
    )

    /**
     * Creates a command with inline loading state.
     * If inline loading is already active when the command is created, an empty command is returned.
     *
     * @param loadingKey Unique key to identify this specific loading operation
     * @param canExecute StateFlow that determines if the command can execute
     * @param action The suspending action to execute with inline loading
     * @return A Command that executes the action with inline loading
     */
    protected fun commandWithInlineLoading(
        loadingKey: String,
        canExecute: StateFlow<Boolean> = MutableStateFlow(true),
        action: suspend () -> Unit
    ): Command = if (_inlineLoadingKeys.value != InlineLoadingState.Hidden) emptyCommand() else ActionCommand(
        action = {
            launchWithErrorHandling {
                applyInlineLoading(loadingKey, action)
            }
        },
        canExecute = canExecute
    )

    protected fun <T> command(
        canExecute: StateFlow<Boolean> = MutableStateFlow(true),
        action: suspend (T) -> Unit
    ): ParameterCommand<T> = ParameterCommand(
        action = { value ->
            launchWithErrorHandling {
                action(value)
            }
        },
        canExecute = canExecute
    )

    /**
     * Creates a parameterized command with inline loading state.
     * If inline loading is already active when the command is created, an empty command is returned.
     *
     * @param loadingKey Unique key to identify this specific loading operation
     * @param canExecute StateFlow that determines if the command can execute
     * @param action The suspending action to execute with inline loading
     * @return A ParameterCommand that executes the action with inline loading
     */
    protected fun <T> commandWithInlineLoading(
        loadingKey: String,
        canExecute: StateFlow<Boolean> = MutableStateFlow(true),
        action: suspend (T) -> Unit
    ): ParameterCommand<T> = if (_inlineLoadingKeys.value != InlineLoadingState.Hidden) emptyCommand<T>() else ParameterCommand(
        action = { value ->
            launchWithErrorHandling {
                applyInlineLoading(loadingKey) { action(value) }
            }
        },
        canExecute = canExecute
    )

    /**
     * Applies full screen loading to the current coroutine context.
     * Loading will be automatically hidden when the coroutine's job completes.
     */
    protected suspend fun applyFullScreenLoading() {
        showFullScreenLoader()
        yield()
        // The hide is tied to the whole Job, not to this call returning. The loader stays up until
        // the enclosing coroutine completes or is cancelled. With no Job in the context, nothing
        // hides it.
        currentCoroutineContext()[Job]?.invokeOnCompletion { hideFullScreenLoader() }
    }

    /**
     * Applies inline loading to the current coroutine context with optional loading key.
     * Loading will be automatically hidden when the coroutine's job completes.
     *
     * @param key Optional key to identify the specific loading operation
     */
    protected suspend fun applyInlineLoading(key: String = "") {
        showInlineLoader(key)
        yield()
        // As with full screen loading, the hide waits for the enclosing Job. If there is no Job,
        // the inline loader stays shown.
        currentCoroutineContext()[Job]?.invokeOnCompletion { hideInlineLoader() }
    }

    /**
     * Applies full screen loading state to a Flow.
     * Loading shows when collection starts and hides when the flow completes or fails.
     */
    protected fun <T> Flow<T>.applyFullScreenLoading() = this
        .onStart {
            // Each collection counts separately. Two collectors of the same flow raise the counter
            // to 2.
            showFullScreenLoader()
        }.onCompletion {
            // onCompletion also runs on cancellation and on upstream failure, so every onStart is
            // matched by one hide.
            hideFullScreenLoader()
        }

    /**
     * Applies inline loading state to a Flow with optional loading key.
     * Loading shows when collection starts and hides when the flow completes or fails.
     *
     * @param key Optional key to identify the specific loading operation
     */
    protected fun <T> Flow<T>.applyInlineScreenLoading(key: String = "") = this
        .onStart {
            showInlineLoader(key)
        }.onCompletion {
            hideInlineLoader()
        }

    companion object {
        /**
         * Upstream collection keeps running for 5 000 ms after the last subscriber leaves. A
         * shorter gap between subscribers does not restart it.
         */
        private const val SUBSCRIBE_STOP_TIMEOUT_MILLS = 5_000L
    }
}
