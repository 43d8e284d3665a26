// Stand-in for the consent SDK's screen data (com.lansano.otpublishers.headless.cmp.ui.datamodels), which no
// registry here serves: only the members the first commit's two consent screens use, written from those callers.
package com.lansano.otpublishers.headless.cmp.ui.datamodels

import android.view.View
import com.lansano.otpublishers.headless.UI.UIProperty.OTPCTheme
import com.lansano.otpublishers.headless.UI.UIProperty.OTTextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCDataConfig
import org.json.JSONObject

/** The label of a purpose's SDK list, as the footer of the purpose details shows it. */
class PurposeSdkLabel(val textProperty: OTTextProperty)

/** What the preference centre shows and hands on to the purpose details. */
class PCData(
    val useRTL: Boolean,
    val isIAB2V2: Boolean,
    val consentText: String?,
    val legitInterestText: String?,
    val illustrationsTitleText: String?,
    val allowAllConsentText: String?,
    val sdkLevelOptOutShow: Boolean,
    val sdkListLabel: String?,
    val buttonBorderShow: Boolean,
    val showOTLogo: Boolean,
    var pcDataConfig: PCDataConfig
) {
    var theme: OTPCTheme? = null
    var purposeData: PurposeData? = null
    /** The one-column layout of the purpose details; the stand-in shows the full one. */
    var isCompactMode = false
    var layoutVersion = 1
    val purposeSdkLabel = PurposeSdkLabel(OTTextProperty().apply {
        text = sdkListLabel
        if (sdkListLabel.isNullOrEmpty()) visibility = View.GONE
    })
}

/**
 * One purpose of the PC data: "groupId", "groupName", "type" (COOKIE, or IAB2_PURPOSE ... for the framework's),
 * "consentToggleStatus" (2 always active, else the user chooses), "hasLegitInterest", "children" (its sub-groups),
 * "descriptionLegal", "firstPartyCookies".
 */
class PurposeData(group: JSONObject) {
    val groupId: String = group.optString("groupId")
    val groupType: String = group.optString("type")
    val hasSubGroups = (group.optJSONArray("children")?.length() ?: 0) > 0
    val isIabGroup = groupType.contains("IAB")
    val isAlwaysActive = group.optInt("consentToggleStatus") == 2
    val hasConsent = !isAlwaysActive
    val hasLegitInterest = group.optBoolean("hasLegitInterest")
    val hasSdkList = (group.optJSONArray("firstPartyCookies")?.length() ?: 0) > 0
    val hasFullLegalText = group.optString("descriptionLegal").isNotEmpty()
    var position: String? = null
    var descriptionDetails: String? = null
}
