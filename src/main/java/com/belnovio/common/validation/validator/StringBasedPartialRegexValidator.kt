/*
 * Applies one RegexPasswordRule by searching for its pattern anywhere in the value; the rule
 * decides whether a match passes or fails.
 */
package com.belnovio.common.validation.validator

import android.content.res.Resources

internal class StringBasedPartialRegexValidator(rule: RegexPasswordRule) : StringBasedValidator<String>(rule.message) {

    private val regex = Regex(rule.regex)
    private val isPassingRegexResult = rule.isPassingRegexResult

    /**
     * When isPassingRegexResult is true, the pattern [0-9] on "abc1" matches and gives null. When
     * it is false, the same match returns the error text and "abc" passes.
     */
    override fun invoke(value: String?): ((Resources) -> String)? {
        return if (isPassingRegexResult) {
            if (regex.containsMatchIn(value!!)) null else textProvider
        } else {
            if (regex.containsMatchIn(value!!)) textProvider else null
        }
    }
}
