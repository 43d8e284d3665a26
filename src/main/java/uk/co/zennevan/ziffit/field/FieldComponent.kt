/*
 * Common contract for form field views: named typed input, validation, errors, activity results.
 */
package uk.co.zennevan.ziffit.field

import android.content.Intent

interface FieldComponent<T> {

    val name: String

    var input: T?

    fun hasValidInput(): Boolean

    fun showInvalidInputError(message: String? = null)

    fun handleActivityResult(requestCode: Int, data: Intent?) {}
}
