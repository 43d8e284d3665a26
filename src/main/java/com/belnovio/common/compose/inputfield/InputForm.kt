/*
 * Groups input fields, skipping a field that is already present, so that their validity can be
 * checked, observed or forced together.
 */
package com.belnovio.common.compose.inputfield

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class InputForm(vararg fields: InputField<*>) {
    private val fieldList: MutableList<InputField<*>> = fields.toMutableList()

    fun <T> addField(field: InputField<T>) {
        if (!fieldList.contains(field)) {
            fieldList += field
        }
    }

    fun isValid(): Flow<Boolean> {
        // The field list is read once per call, so the returned flow ignores fields added or
        // removed later. It emits true only while every field's published error list is empty.
        return combine(fieldList.map { it.errors.map { errors -> errors.isEmpty() } }) { validationResults ->
            validationResults.all { it }
        }
    }

    fun isValidCurrently(): Boolean {
        return fieldList.all { it.isValid() }
    }

    fun <T> removeField(field: InputField<T>) {
        fieldList -= field
    }

    // Validates every field, even after one has failed, so all of them show their errors.
    fun validate(): Boolean {
        return fieldList.map { it.validate() }.all { it }
    }
}
