package uk.co.zennevan.ziffit.data.util.globalnavigator

/**
 * Lets the data layer reach the registered handler; requests made while none is registered are
 * dropped.
 */
object GlobalNavigator {

    @Volatile
    private var handler: GlobalNavigationHandler? = null

    fun registerHandler(handler: GlobalNavigationHandler) {
        this.handler = handler
    }

    fun unregisterHandler() {
        handler = null
    }

    /**
     * Asks the handler to check whether the signed-in session is still valid.
     */
    fun checkLoginState() {
        handler?.checkLoginState()
    }
}
