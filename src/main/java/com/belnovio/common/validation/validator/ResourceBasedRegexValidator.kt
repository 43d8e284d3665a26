/*
 * Requires the whole value to match a regex that is compiled once at construction; no match yields
 * the resource error text.
 */
package com.belnovio.common.validation.validator

import android.content.res.Resources

class ResourceBasedRegexValidator(
    resultResource: Int,
    validationRegex: String,
) : ResourceBasedValidator<String>(resultResource) {
    private val regex: Regex = Regex(validationRegex)

    override fun invoke(value: String?): ((Resources) -> String)? {
        // The value must be non-null here.
        return if (regex.matches(value!!)) null else textProvider
    }
}
