/*
 * Command whose callback takes a value pulled from a provider at execution time.
 */
package com.belnovio.common.command

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance

open class ParameterCommand<T> constructor(
    private val action: (T) -> Unit,
    canExecute: StateFlow<Boolean>
) : BaseActionCommand(canExecute) {

    var parameterProvider: (() -> T)? = null

    override fun execute() {
        // With no provider set, the attempt counts as refused.
        val executed = canExecute.value && parameterProvider != null
        val parameter = parameterProvider?.invoke()
        // A null parameter skips the action but still reports executed true when the command is
        // allowed.
        if (executed && parameter != null) {
            action(parameter)
        }
        events.tryEmit(Command.Event(executed, parameter))
    }

    override val executedEvents: Flow<Command.Event<T>>
        get() = events.filterIsInstance<Command.Event<T>>()
}
