// Stand-in for the public API of the consent SDK (com.lansano.otpublishers.headless), which no registry here
// serves. Only the members the app calls, written from its callers.
package com.lansano.otpublishers.headless.Public.Response

/**
 * The answer handed to OTCallback.
 */
class OTResponse(
    val responseType: String,
    val responseCode: Int,
    val responseMessage: String,
    val responseData: String?
)
