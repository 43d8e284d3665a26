/*
 * Passes only when the value equals the string from confirmationValue; on a mismatch it returns
 * the resource-based error text.
 */
package com.belnovio.common.validation.validator

import android.content.res.Resources

class ResourceBasedConfirmationValidator(
    resultResource: Int,
    private val confirmationValue: () -> String,
) : ResourceBasedValidator<String>(resultResource) {
    /**
     * confirmationValue is read on every call, so it compares against the current value. Null
     * input fails, and an IllegalArgumentException from the supplier counts as a mismatch.
     */
    override fun invoke(value: String?): ((Resources) -> String)? {
        return try {
            if (value != null && value == confirmationValue()) null else textProvider
        } catch (e: IllegalArgumentException) {
            textProvider
        }
    }
}
