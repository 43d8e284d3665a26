/*
 * Holds one nullable input value and its current validation errors as state flows, with validators
 * kept in insertion order. isValid() runs the validators without publishing anything. validate()
 * publishes the errors and turns on live validation, after which every changed set() revalidates
 * the new value.
 */
package com.belnovio.common.compose.inputfield

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class InputField<T>(initialInput: T? = null) {
    private val mutableInput: MutableStateFlow<T?> = MutableStateFlow(initialInput)
    val input: StateFlow<T?> = mutableInput.asStateFlow()

    private val mutableError: MutableStateFlow<List<StringSourceFn>> = MutableStateFlow(emptyList())
    val errors: StateFlow<List<StringSourceFn>> = mutableError.asStateFlow()

    private val _validators = mutableListOf<Validator<T>>()
    val validators: List<Validator<T>> = _validators

    var isLiveValidationEnabled = false

    fun addValidator(validator: Validator<T>) {
        _validators += validator
    }

    private fun validate(value: T?): List<StringSourceFn> {
        val errors = mutableListOf<StringSourceFn>()
        synchronized(_validators) {
            for (validate in _validators) {
                // Each validator that returns a non-null error adds one entry, in the order the
                // validators were added.
                val error = validate(value)
                if (error != null) {
                    errors += error
                }
            }
        }
        return errors
    }

    /**
     * This does not publish errors and does not turn on live validation, so the UI state stays
     * unchanged.
     */
    fun isValid(): Boolean {
        return validate(mutableInput.value).isEmpty()
    }

    fun hasError(): Boolean {
        return errors.value.isNotEmpty()
    }

    fun hasErrorFlow() = errors.map { it.isNotEmpty() }

    // Validates the current value, publishes the errors and turns on live validation.
    fun validate(): Boolean {
        isLiveValidationEnabled = true
        val newErrors = validate(mutableInput.value)
        if (mutableError.value != newErrors) {
            mutableError.value = newErrors
        }
        return !hasError()
    }

    fun removeValidator(validator: Validator<T>) {
        _validators -= validator
    }

    fun removeAllValidators() {
        _validators.clear()
    }

    fun set(value: T?) {
        // The errors are published before the new input. A collector of input therefore already
        // sees the matching errors.
        if (value != mutableInput.value) {
            if (isLiveValidationEnabled) {
                mutableError.value = validate(value)
            }
            mutableInput.value = value
        }
    }

    fun require(): T {
        val value = mutableInput.value
        // This throws IllegalArgumentException while the value is still null.
        require(value != null) { "Input value is not set" }
        return value
    }
}
