/*
 * HttpException fixed to status 409, with toString prefixing its message by "409".
 */
package uk.co.zennevan.ziffit.data.util.api

class ConflictException(
    errorMessages: List<String>? = null
) : HttpException(409, errorMessages) {

    override fun toString(): String = "409 - ${super.message}"
}
