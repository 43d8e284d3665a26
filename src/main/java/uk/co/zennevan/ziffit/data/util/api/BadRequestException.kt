/*
 * HttpException fixed to status 400, with toString prefixing its message by "400".
 */
package uk.co.zennevan.ziffit.data.util.api

class BadRequestException(
    errorMessages: List<String>? = null
) : HttpException(400, errorMessages) {

    override fun toString(): String = "400 - ${super.message}"
}
