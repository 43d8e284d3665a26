// Stand-in for the public API of the consent SDK (com.lansano.otpublishers.headless), which no registry here
// serves. Only the members the app calls, written from its callers.
package com.lansano.otpublishers.headless.Public.DataModel

/**
 * Settings for startSDK.
 */
class OTSdkParams private constructor(
    val apiVersion: String?,
    val countryCode: String?,
    val uxParams: OTUXParams?
) {

    class SdkParamsBuilder {
        private var apiVersion: String? = null
        private var countryCode: String? = null
        private var uxParams: OTUXParams? = null

        fun setAPIVersion(apiVersion: String) = apply { this.apiVersion = apiVersion }

        fun setOTCountryCode(countryCode: String) = apply { this.countryCode = countryCode }

        fun setOTUXParams(uxParams: OTUXParams) = apply { this.uxParams = uxParams }

        fun build() = OTSdkParams(apiVersion, countryCode, uxParams)
    }
}
