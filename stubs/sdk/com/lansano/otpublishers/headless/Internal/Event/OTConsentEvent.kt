// Stand-in for the consent SDK's events (com.lansano.otpublishers.headless.Internal.Event), which no registry here
// serves: only the members the first commit's two consent screens use, written from those callers.
package com.lansano.otpublishers.headless.Internal.Event

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * Something the user did in a consent screen. The screens use: 6 closed the preference centre, 7 a purpose's consent
 * changed, 8 allowed all, 9 rejected all, 10 confirmed the choices, 11 a purpose's legitimate interest changed, 17 the
 * screens are done (described by what ended them).
 */
class OTConsentEvent(val type: Int) {
    var description: String? = null
    var groupId: String? = null
    var status: Int = -1
    var action: String? = null
}

/** Where a screen's events go: to the app's listeners registered with [sdk]. */
class OTEventStore(private val sdk: OTPublishersHeadlessSDK? = null) {
    fun post(event: OTConsentEvent) {
        sdk?.broadcast(event)
    }
}
