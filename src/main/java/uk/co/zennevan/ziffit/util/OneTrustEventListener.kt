/*
 * Starts AppsFlyer tracking through TrackingManager when the user closes the consent preference
 * center or accepts all, rejects all or confirms choices there. Every other banner, vendor-list
 * and per-purpose callback does nothing. The TrackingManager defaults to
 * TrackingManager.getInstance() but can be passed into the constructor instead. No consent level,
 * group or vendor value is forwarded to startAppsFlyerTracking; the call only marks that a
 * preference-center decision point was reached.
 */
package uk.co.zennevan.ziffit.util

import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import uk.co.zennevan.ziffit.analytics.TrackingManager

class OneTrustEventListener(
    private val trackingManager: TrackingManager = TrackingManager.getInstance()
) : OTEventListener() {

    /**
     * The consentLevel string passed when all SDK views close is ignored.
     */
    override fun allSDKViewsDismissed(consentLevel: String) {}

    override fun onBannerClickedAcceptAll() {}

    override fun onBannerClickedRejectAll() {}

    override fun onHideBanner() {}

    /**
     * This and the three decision callbacks below all call startAppsFlyerTracking. If the SDK
     * fires both a decision callback and this hide callback for one interaction, tracking is
     * started more than once.
     */
    override fun onHidePreferenceCenter() {
        trackingManager.startAppsFlyerTracking()
    }

    override fun onHideVendorList() {}

    override fun onPreferenceCenterAcceptAll() {
        trackingManager.startAppsFlyerTracking()
    }

    override fun onPreferenceCenterConfirmChoices() {
        trackingManager.startAppsFlyerTracking()
    }

    /**
     * Consent changes for individual groups and vendors are not acted on; only the whole-center
     * callbacks above and below react.
     */
    override fun onPreferenceCenterPurposeConsentChanged(
        groupId: String,
        consentValue: Int
    ) {
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        groupId: String,
        consentValue: Int
    ) {
    }

    override fun onPreferenceCenterRejectAll() {
        trackingManager.startAppsFlyerTracking()
    }

    override fun onShowBanner(bannerShowingReason: OTUIDisplayReason?) {}

    override fun onShowPreferenceCenter(centerShowingReason: OTUIDisplayReason?) {}

    override fun onShowVendorList() {}

    override fun onVendorConfirmChoices() {}

    override fun onVendorListVendorConsentChanged(
        vendorId: String,
        consentValue: Int
    ) {
    }

    override fun onVendorListVendorLegitimateInterestChanged(
        vendorId: String,
        consentValue: Int
    ) {
    }
}
