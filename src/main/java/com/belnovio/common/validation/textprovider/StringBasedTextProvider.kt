/*
 * Maps Resources to a fixed string, ignoring the resources it is given.
 */
package com.belnovio.common.validation.textprovider

import android.content.res.Resources

internal class StringBasedTextProvider(
    private val result: String,
) : (Resources) -> String {
    override fun invoke(resources: Resources): String = result
}
