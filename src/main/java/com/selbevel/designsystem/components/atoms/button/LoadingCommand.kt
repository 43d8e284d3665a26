package com.selbevel.designsystem.components.atoms.button

import com.belnovio.common.command.ActionCommand
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A command that does nothing and can't run while isLoading is true.
 */
class LoadingCommand(isLoading: Boolean) : ActionCommand(
    action = {},
    canExecute = MutableStateFlow(!isLoading),
)
