/*
 * Wraps suspend actions into Command and ParameterCommand objects, launching each run as a
 * coroutine in a given scope, and offers no-op variants. The invoke operators let either kind of
 * command be called like a function.
 */
package com.belnovio.common.util

import com.belnovio.common.command.ActionCommand
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.command.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Each execution launches a new coroutine in scope, so it returns before the suspend action
 * finishes. Each call builds its own Main-dispatcher scope by default, and canExecute starts true.
 */
fun command(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    canExecute: StateFlow<Boolean> = MutableStateFlow(true),
    action: suspend () -> Unit,
): Command = ActionCommand(
    action = { scope.launch { action() } },
    canExecute = canExecute,
)

/**
 * Builds a command that does nothing, with a canExecute flow that starts at the given value.
 */
fun emptyCommand(canExecute: Boolean = true): Command = ActionCommand(
    action = {},
    canExecute = MutableStateFlow(canExecute),
)

/**
 * Lets a command be called as command(), which delegates to the execute extension.
 */
operator fun Command.invoke() = this.execute()

operator fun <T> ParameterCommand<T>.invoke(parameter: T) = this.execute(parameter)

/**
 * This is the parameterised form of command above: each execution launches the action with the
 * given parameter in scope.
 */
fun <T> command(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    canExecute: StateFlow<Boolean> = MutableStateFlow(true),
    action: suspend (parameter: T) -> Unit,
): ParameterCommand<T> = ParameterCommand(
    action = { param -> scope.launch { action(param) } },
    canExecute = canExecute,
)

fun <T> emptyCommand(canExecute: Boolean = true): ParameterCommand<T> = ParameterCommand(
    action = { _: T -> },
    canExecute = MutableStateFlow(canExecute),
)
