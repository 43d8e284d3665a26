/*
 * Represents a 404 response; toString puts the code before the joined message.
 */
package uk.co.zennevan.ziffit.data.util.api

class NotFoundException(
    messages: List<String>? = null
) : HttpException(404, messages) {

    override fun toString(): String {
        return "404 - $message"
    }
}
