/*
 * Helpers that fix a command's parameter to one value and can then execute it.
 */
@file:JvmName("ParameterCommandKt")

package com.belnovio.common.command

fun <T> ParameterCommand<T>.withParam(param: T): ParameterCommand<T> {
    parameterProvider = { param }
    return this
}

fun <T> ParameterCommand<T>.execute(param: T) =
    withParam(param).execute()
