/*
 * HttpException fixed to status 403, with toString prefixing its message by "403".
 */
package uk.co.zennevan.ziffit.data.util.api

class ForbiddenException(
    errorMessages: List<String>? = null
) : HttpException(403, errorMessages) {

    override fun toString(): String = "403 - ${super.message}"
}
