// Stand-in for the consent SDK's screen callbacks (com.lansano.otpublishers.headless.UI.adapter), which no registry
// here serves: only the members the first commit's two consent screens use, written from those callers.
package com.lansano.otpublishers.headless.UI.adapter

import com.lansano.otpublishers.headless.UI.PCDetailsCallback

/** A screen that shows choices, told when they changed elsewhere so that it shows them again. */
interface ConsentToggleListener : PCDetailsCallback {
    fun refreshAdapter() {}

    fun refreshToggles() {}
}
