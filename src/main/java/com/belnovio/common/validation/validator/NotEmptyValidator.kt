/*
 * Reports the error text for null, empty or whitespace-only strings, and null for any other value.
 */
package com.belnovio.common.validation.validator

import android.content.res.Resources
import com.belnovio.common.R

class NotEmptyValidator(resultResource: Int) : ResourceBasedValidator<String>(resultResource) {

    /**
     * Falls back to the generic field error resource.
     */
    constructor() : this(R.string.error_field_generic)

    override fun invoke(value: String?): ((Resources) -> String)? = if (value.isNullOrBlank()) textProvider else null
}
