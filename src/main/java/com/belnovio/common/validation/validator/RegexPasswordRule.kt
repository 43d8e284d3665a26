package com.belnovio.common.validation.validator

/**
 * A rule a password is checked against: whether a match of regex passes or fails it, and the message
 * shown when it fails.
 */
data class RegexPasswordRule(
    val message: String,
    val regex: String,
    val isPassingRegexResult: Boolean,
)
