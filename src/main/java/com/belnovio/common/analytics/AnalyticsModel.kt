package com.belnovio.common.analytics

import androidx.lifecycle.ViewModel
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Analytics hooks for one ViewModel. viewModel must be set before anything reads it.
 */
abstract class AnalyticsModel<out T : ViewModel>(private val dispatcherProvider: DispatcherProvider) {

    lateinit var viewModel: @UnsafeVariance T

    /**
     * SupervisorJob keeps one failing collector from cancelling the others.
     */
    protected val analyticsScope = CoroutineScope(dispatcherProvider.default + SupervisorJob())

    protected fun Command.collectExecutedEvents(collectBlock: suspend (Command.Event<*>) -> Unit) {
        analyticsScope.launch {
            executedEvents.collect { collectBlock(it) }
        }
    }

    protected fun <P> ParameterCommand<P>.collectExecutedEventsWithParams(collectBlock: suspend (Command.Event<P>) -> Unit) {
        analyticsScope.launch {
            executedEvents.collect { collectBlock(it) }
        }
    }

    /**
     * Ties a collection to the view model that it reads: it ends when that view model is cleared,
     * and one started under the same key by a model made for a new fragment replaces it.
     */
    protected fun Job.oncePer(viewModel: ViewModel, key: String) = viewModel.addCloseable(key) { cancel() }

    open fun onAttach() {}

    open fun onDetach() {
        // The scope stays cancelled, so collectors launched after this never run.
        analyticsScope.coroutineContext.cancel()
    }
}
