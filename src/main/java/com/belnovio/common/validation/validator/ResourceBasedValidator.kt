package com.belnovio.common.validation.validator

import android.content.res.Resources
import com.belnovio.common.validation.textprovider.ResourceBasedTextProvider

/**
 * A validator whose error text is a string resource.
 */
abstract class ResourceBasedValidator<T>(
    resultResource: Int,
    vararg formatArgs: Any,
) : (T?) -> ((Resources) -> String)? {
    protected val textProvider: (Resources) -> String = ResourceBasedTextProvider(resultResource, *formatArgs)
}
