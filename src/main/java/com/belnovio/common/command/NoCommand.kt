package com.belnovio.common.command

/**
 * A command that does nothing.
 */
class NoCommand : ActionCommand(action = {})
