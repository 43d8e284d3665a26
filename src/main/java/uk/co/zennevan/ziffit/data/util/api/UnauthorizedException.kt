/*
 * Represents a 401 response; the single-string constructor wraps its text in a one-item list.
 */
package uk.co.zennevan.ziffit.data.util.api

class UnauthorizedException(messages: List<String>? = null) :
    HttpException(401, messages) {

    constructor(message: String) : this(listOf(message))

    override fun toString(): String {
        return "401 - $message"
    }
}
