/*
 * Gives text-style form fields one base holding label, hint, an optional pattern and its message,
 * and turns that pattern into a Regex on demand.
 */
package uk.co.zennevan.ziffit.data.cart.model.formfield

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlin.text.Regex

@Keep
@Parcelize
open class TextBasedFormField(
    override val fieldType: String,
    override val name: String,
    override val mandatory: Boolean,
    override val requiresConfirmation: Boolean,
    open val label: String,
    open val hint: String?,
    open val regexp: String?,
    open val validationMessage: String?,
) : FormField(
    fieldType = fieldType,
    name = name,
    mandatory = mandatory,
    requiresConfirmation = requiresConfirmation
) {
    // Utils
    fun getRegex(): Regex? {
        // Copying to a local lets the null check smart-cast, which an open property does not
        // allow.
        val regexpString = regexp
        // Compiles again on every call. A null pattern yields null, and an invalid one throws
        // PatternSyntaxException.
        return if (regexpString != null) regexpString.toRegex() else null
    }
}
