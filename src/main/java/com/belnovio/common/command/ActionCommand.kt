/*
 * Runs a plain callback only when the enabled flag is true, and reports every attempt.
 */
package com.belnovio.common.command

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class ActionCommand(
    private val action: () -> Unit,
    canExecute: StateFlow<Boolean> = MutableStateFlow(true)
) : BaseActionCommand(canExecute) {

    override fun execute() {
        val executed = canExecute.value
        if (executed) {
            action()
        }
        // Emits even when blocked, so collectors also see refused attempts.
        events.tryEmit(Command.Event<Nothing>(executed))
    }
}
