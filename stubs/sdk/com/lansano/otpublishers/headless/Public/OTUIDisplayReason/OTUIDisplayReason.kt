// Stand-in for the public API of the consent SDK (com.lansano.otpublishers.headless), which no registry here
// serves. Only the members the app calls, written from its callers.
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason

/**
 * Why a consent screen is shown.
 */
class OTUIDisplayReason(val responseCode: Int, val responseMessage: String)
