package uk.co.zennevan.ziffit.data.util.globalnavigator

/**
 * Implemented by the screen that acts on requests from the data layer; it may be called from any
 * thread.
 */
interface GlobalNavigationHandler {

    fun checkLoginState()
}
