package uk.co.zennevan.ziffit.analytics

import android.app.Application
import com.appsflyer.AppsFlyerLib

/**
 * Sends to AppsFlyer on behalf of one application. Events logged before startTracking are held by AppsFlyer
 * until it starts.
 */
class AppsFlyerWrapper(
    private val application: Application,
    private val appsFlyerLib: AppsFlyerLib
) {

    companion object {
        private const val DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }

    fun init() {
        appsFlyerLib.init(DEV_KEY, null, application)
    }

    fun startTracking() {
        appsFlyerLib.start(application)
    }

    fun logEvent(eventName: String, params: Map<String, Any>) {
        appsFlyerLib.logEvent(application, eventName, params)
    }

    fun setCustomerUserId(customerUserId: String) {
        appsFlyerLib.setCustomerUserId(customerUserId)
    }

    fun setUserEmails(vararg emails: String) {
        appsFlyerLib.setUserEmails(*emails)
    }
}

/**
 * Collects the values of one AppsFlyer event.
 */
class AppsFlyerParametersBuilder {

    val params = HashMap<String, Any>()

    fun param(key: String, value: Any) {
        params[key] = value
    }
}
