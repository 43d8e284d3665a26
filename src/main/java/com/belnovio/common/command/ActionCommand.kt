package com.belnovio.common.command

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class ActionCommand(
    private val action: () -> Unit,
    canExecuteFlow: StateFlow<Boolean> = MutableStateFlow(true)
) : BaseActionCommand(canExecuteFlow) {

    override fun execute() {
        val executed = canExecute.value
        if (executed) {
            action()
        }
        // The event is emitted even when blocked, with executed = false.
        events.tryEmit(Command.Event(executed))
    }
}
