// Stand-in for the consent SDK's screen callbacks (com.lansano.otpublishers.headless.UI), which no registry here
// serves: only the members the first commit's two consent screens use, written from those callers.
package com.lansano.otpublishers.headless.UI

/**
 * Told when a panel opened over another closes: 1 closes everything, 4 goes back; 3 asks for the SDK details.
 */
interface PCDetailsCallback {
    fun onPanelAction(action: Int) = onActionSelected(action)

    fun onActionSelected(action: Int) {}
}
