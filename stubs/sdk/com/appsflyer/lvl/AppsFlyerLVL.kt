// Stand-in for AppsFlyer's optional licence-verification add-on (com.appsflyer.lvl), which no registry here
// serves. The AppsFlyer SDK (served) calls it while it initialises; on a JVM host the SDK cannot load without
// it. Written from that caller: no licence service is reachable here, so every check reports a failure.
package com.appsflyer.lvl

import android.content.Context

class AppsFlyerLVL {

    interface resultListener {
        fun onLvlResult(signedData: String?, signature: String?)
        fun onLvlFailure(exception: Exception?)
    }

    companion object {
        @JvmStatic
        fun checkLicense(nonce: Long, context: Context, listener: resultListener) {
            listener.onLvlFailure(IllegalStateException("Licence verification is not available"))
        }
    }
}
