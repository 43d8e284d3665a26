package com.belnovio.common.validation.validator

import android.content.res.Resources
import com.belnovio.common.validation.textprovider.StringBasedTextProvider

/**
 * A validator whose error text is given as it is.
 */
abstract class StringBasedValidator<T>(errorText: String) : (T?) -> ((Resources) -> String)? {
    protected val textProvider: (Resources) -> String = StringBasedTextProvider(errorText)
}
