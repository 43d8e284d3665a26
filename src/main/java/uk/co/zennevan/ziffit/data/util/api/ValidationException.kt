/*
 * Represents a 422 response with code CODE_VALIDATION_FAILURE; it is open so other types can
 * extend it.
 */
package uk.co.zennevan.ziffit.data.util.api

open class ValidationException(
    message: List<String>? = null
) : HttpException(CODE_VALIDATION_FAILURE, message) {

    override fun toString(): String {
        return "422 - $message"
    }
}
