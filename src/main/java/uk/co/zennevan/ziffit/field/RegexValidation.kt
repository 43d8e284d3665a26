package uk.co.zennevan.ziffit.field

/**
 * A pattern the whole input must match, and the message shown when it does not; a null message
 * keeps the field's error text.
 */
data class RegexValidation(
    val regex: Regex,
    val errorMessage: String?
)
