/*
 * Represents a 500 response; toString prints "500 - " then the joined message, or null.
 */
package uk.co.zennevan.ziffit.data.util.api

class InternalServerErrorException(
    message: List<String>? = null
) : HttpException(500, message) {

    override fun toString(): String {
        return "500 - $message"
    }
}
