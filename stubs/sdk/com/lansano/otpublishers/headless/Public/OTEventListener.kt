// Stand-in for the public API of the consent SDK (com.lansano.otpublishers.headless), which no registry here
// serves. Only the members the app calls, written from its callers.
package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * Told what happens in the consent screens; the app registers one with OTPublishersHeadlessSDK.addEventListener.
 */
abstract class OTEventListener {
    abstract fun allSDKViewsDismissed(consentLevel: String)
    abstract fun onBannerClickedAcceptAll()
    abstract fun onBannerClickedRejectAll()
    abstract fun onHideBanner()
    abstract fun onHidePreferenceCenter()
    abstract fun onHideVendorList()
    abstract fun onPreferenceCenterAcceptAll()
    abstract fun onPreferenceCenterConfirmChoices()
    abstract fun onPreferenceCenterPurposeConsentChanged(groupId: String, consentValue: Int)
    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(groupId: String, consentValue: Int)
    abstract fun onPreferenceCenterRejectAll()
    abstract fun onShowBanner(bannerShowingReason: OTUIDisplayReason?)
    abstract fun onShowPreferenceCenter(centerShowingReason: OTUIDisplayReason?)
    abstract fun onShowVendorList()
    abstract fun onVendorConfirmChoices()
    abstract fun onVendorListVendorConsentChanged(vendorId: String, consentValue: Int)
    abstract fun onVendorListVendorLegitimateInterestChanged(vendorId: String, consentValue: Int)
}
