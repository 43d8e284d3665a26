package com.belnovio.common.compose.inputfield

import android.content.res.Resources

/**
 * Gives the text of an error from the resources it is shown with.
 */
typealias StringSourceFn = (Resources) -> String

/**
 * Checks a value: null when it is valid, otherwise the error's text.
 */
typealias Validator<T> = (T?) -> StringSourceFn?
