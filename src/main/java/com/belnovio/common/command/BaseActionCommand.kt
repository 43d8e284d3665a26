/*
 * Base that holds the enabled flag and the event stream that subclasses emit into.
 */
package com.belnovio.common.command

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseActionCommand(
    override val canExecute: StateFlow<Boolean> = MutableStateFlow(true)
) : Command {

    /**
     * The extra slot lets the non-suspending tryEmit succeed; events emitted while nobody collects
     * are lost.
     */
    protected val events = MutableSharedFlow<Command.Event<*>>(extraBufferCapacity = 1)

    override val executedEvents: Flow<Command.Event<*>>
        get() = events
}
