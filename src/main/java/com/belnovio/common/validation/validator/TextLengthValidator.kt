/*
 * Flags text that is not empty but is shorter than a minimum length, using resource-based error
 * text. The class is open, so it can be subclassed.
 */
package com.belnovio.common.validation.validator

import android.content.res.Resources
import android.text.TextUtils

open class TextLengthValidator(resultResource: Int, private val length: Int) : ResourceBasedValidator<String>(
    resultResource,
) {
    override fun invoke(value: String?): ((Resources) -> String)? {
        val isEmpty = TextUtils.isEmpty(value)
        // Null or empty input passes. With length 3, "" passes, "ab" fails and "abc" passes.
        if (isEmpty) {
            return null
        }

        return if (value == null || value.length < length) textProvider else null
    }
}
