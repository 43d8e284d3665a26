/*
 * Represents a 418 response with code CODE_ZIFFIT_FAILURE; toString puts 418 before the joined
 * message.
 */
package uk.co.zennevan.ziffit.data.util.api

open class ZiffitException(
    message: List<String>? = null
) : HttpException(CODE_ZIFFIT_FAILURE, message) {

    override fun toString(): String {
        return "418 - $message"
    }
}
