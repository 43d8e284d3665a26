// Stand-in for the public API of the consent SDK (com.lansano.otpublishers.headless), which no registry here
// serves. Only the members the app calls, written from its callers.
package com.lansano.otpublishers.headless.Public.DataModel

/**
 * How the consent screens look.
 */
class OTUXParams private constructor(val sdkTheme: String?) {

    class OTUXParamsBuilder {
        private var sdkTheme: String? = null

        fun setOTSDKTheme(sdkTheme: String) = apply { this.sdkTheme = sdkTheme }

        fun build() = OTUXParams(sdkTheme)
    }
}
