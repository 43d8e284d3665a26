package com.belnovio.common.compose.debug

/**
 * A mutable holder that survives recomposition when remembered, without triggering one when changed.
 */
class Ref<T>(var value: T)
