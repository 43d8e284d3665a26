// Stand-in for the consent SDK's logging (com.lansano.otpublishers.headless.Internal), which no registry here
// serves: only the members the first commit's two consent screens call, to Android's log.
package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    @JvmStatic
    fun log(tag: String, level: Int, message: String) {
        Log.println(level, tag, message)
    }
}
