package uk.co.zennevan.ziffit.testing

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.robolectric.RuntimeEnvironment

/** The device as after the user answered the consent prompt, so that the preference centre does not cover the main screen. */
fun consentAnswered() = OTPublishersHeadlessSDK(RuntimeEnvironment.getApplication()).run {
    loadData()
    saveConsent("Preference Center - Allow All")
}
