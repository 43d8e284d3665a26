/*
 * Requires a full regex match and reports a fixed error string rather than a resource.
 */
package com.belnovio.common.validation.validator

import android.content.res.Resources

class StringBasedRegexValidator(
    errorText: String,
    validationRegex: String,
) : StringBasedValidator<String>(errorText) {
    private val regex: Regex = Regex(validationRegex)

    override fun invoke(value: String?): ((Resources) -> String)? {
        // matches needs the entire string, so [0-9]+ rejects "12a".
        return if (regex.matches(value!!)) null else textProvider
    }
}
