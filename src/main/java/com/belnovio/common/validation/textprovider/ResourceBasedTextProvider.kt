/*
 * Maps Resources to a string resource formatted with fixed arguments, resolved at call time so it
 * follows the current configuration.
 */
package com.belnovio.common.validation.textprovider

import android.content.res.Resources

internal class ResourceBasedTextProvider(
    private val resultResource: Int,
    private vararg val formatArgs: Any,
) : (Resources) -> String {
    override fun invoke(resources: Resources): String = resources.getString(resultResource, *formatArgs)
}
