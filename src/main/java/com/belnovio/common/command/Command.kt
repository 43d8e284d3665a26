/*
 * Contract for an executable action with an enabled flag and a stream of execution results.
 */
package com.belnovio.common.command

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Command {

    fun execute()

    val canExecute: StateFlow<Boolean>

    val executedEvents: Flow<Event<*>>

    data class Event<T>(val executed: Boolean, val param: T? = null)
}
