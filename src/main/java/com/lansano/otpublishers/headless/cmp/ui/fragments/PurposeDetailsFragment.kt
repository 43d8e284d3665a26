package com.lansano.otpublishers.headless.cmp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.Event.OTConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventStore
import com.lansano.otpublishers.headless.Internal.Helper.GroupSdkHelper
import com.lansano.otpublishers.headless.Internal.Helper.OTExceptionLogger
import com.lansano.otpublishers.headless.Internal.Helper.OTLogUtils
import com.lansano.otpublishers.headless.Internal.Helper.OTPreferenceReader
import com.lansano.otpublishers.headless.Internal.Helper.OTPreferenceUtils
import com.lansano.otpublishers.headless.Internal.Helper.VendorLabelHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTJsonUtils
import com.lansano.otpublishers.headless.Internal.OTStringUtils
import com.lansano.otpublishers.headless.Internal.Preferences.OTMultiProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferenceInitializer
import com.lansano.otpublishers.headless.Internal.Preferences.OTSharedPreference
import com.lansano.otpublishers.headless.Internal.profile.OTProfileHelper
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.OTFontStyler
import com.lansano.otpublishers.headless.UI.Helper.OTUIHelper
import com.lansano.otpublishers.headless.UI.PCDetailsCallback
import com.lansano.otpublishers.headless.UI.UIProperty.OTFontProperty
import com.lansano.otpublishers.headless.UI.UIProperty.OTPCTheme
import com.lansano.otpublishers.headless.UI.UIProperty.OTTextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.OTThemeMerger
import com.lansano.otpublishers.headless.UI.UIProperty.OTThemeProvider
import com.lansano.otpublishers.headless.UI.adapter.ConsentToggleListener
import com.lansano.otpublishers.headless.UI.fragment.OTSdkDetailsFragment
import com.lansano.otpublishers.headless.UI.fragment.OTSdkListFragment
import com.lansano.otpublishers.headless.UI.mobiledatautils.AccessibilityRoleDelegate
import com.lansano.otpublishers.headless.UI.mobiledatautils.OTMobileDataUtils
import com.lansano.otpublishers.headless.cmp.PurposeDataParser
import com.lansano.otpublishers.headless.cmp.PurposeThemeBuilder
import com.lansano.otpublishers.headless.cmp.ui.CmpTextStyler
import com.lansano.otpublishers.headless.cmp.ui.adapters.PurposeAdapter
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PCData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData

import androidx.core.view.ViewCompat as AccessibilityCompat

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own back-icon click handler, as the PurposeAdapter consent listener, as the
 * PCDetailsCallback for the SDK list panel it creates, and as the ConsentToggleListener whose
 * onToggleUpdated mirrors child changes onto the parent switches.
 */
@Suppress("TooManyFunctions")
class PurposeDetailsFragment : BottomSheetDialogFragment(), View.OnClickListener,
    PurposeAdapter.ConsentChangeListener, PCDetailsCallback, ConsentToggleListener {

    /**
     * Captured in the dialog's show listener, so it stays null until the sheet is first shown;
     * onConfigurationChanged passes it to adjustDialogLayout.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var purposeAdapter: PurposeAdapter? = null
    var appContext: Context? = null
    /**
     * May be injected by the host; onCreate builds one from the application context only when it
     * is still null, and most methods dereference it with !!.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    /**
     * Receives action 1 forwarded from onPanelAction and action 4 when the user leaves through the
     * back icon or the back key.
     */
    var listener: PCDetailsCallback? = null
    /**
     * Compact mode drives consentToggle, legitInterestToggle, consentToggleSub and
     * legitInterestToggleSub; non-compact mode drives consentToggleNonIab and
     * consentToggleTertiary, as refreshToggleStates shows.
     */
    var consentToggle: SwitchCompat? = null
    var legitInterestToggle: SwitchCompat? = null
    var consentToggleSub: SwitchCompat? = null
    var legitInterestToggleSub: SwitchCompat? = null
    var consentToggleTertiary: SwitchCompat? = null
    var consentToggleNonIab: SwitchCompat? = null
    var subGroupList: RecyclerView? = null
    var contentContainer: RelativeLayout? = null
    /**
     * Must be set before onCreateView, which dereferences it and its "pcUIData" object without a
     * null fallback.
     */
    var pcResponseData: JSONObject? = null
    var scrollContainer: RelativeLayout? = null
    /**
     * Copied from pcData.isCompactMode at the start of applyThemeAndData, so it reads false until
     * the view has been built once.
     */
    var isPcCompactMode = false
    /**
     * Filled from the summary description text near the end of applyThemeAndData, before
     * updateLayoutVisibility reads it.
     */
    var legalText: String? = null
    /**
     * Taken from the "position" key of the item links styling; only "top" and "bottom" change link
     * visibility, so null, empty or any other value leaves the inflated defaults in place.
     */
    var buttonPosition: String? = null
    var loadingContainer: FrameLayout? = null
    /**
     * Read from the PARENT_POSITION argument (0 when absent) and passed unchanged to
     * PurposeAdapter.
     */
    var parentPosition = 0
    var summaryTitle: TextView? = null
    var backButtonIcon: ImageView? = null
    var footerLabel: TextView? = null
    var sdkListFragment: OTSdkListFragment? = null
    /**
     * Nulled in onDestroy.
     */
    var eventBuffer: OTEventStore? = OTEventStore()
    /**
     * Set from purposeData.hasLegitInterest, the same source as showLegitInterestToggle, not from
     * the group type.
     */
    var isIabPurpose = false
    var showLegitInterestToggle = false
    var showConsentToggle = false
    /**
     * Holds purposeData.hasSdkList; hideLegitInterestViews uses it to decide whether any SDK list
     * link copy may be shown.
     */
    var hasLegitInterestSupport = false
    /**
     * Parsed from the SUBGROUP_ARRAY argument string as a single JSONObject; its "children",
     * "groupName", "consentToggleStatus" and "firstPartyCookies" keys feed the layout and the
     * handlers.
     */
    var groupJson: JSONObject? = null
    var sectionHeader: TextView? = null
    var uiHelper: OTUIHelper? = null
    var consentTitle: TextView? = null
    /**
     * Holds purposeData.descriptionDetails and is compared case-insensitively with "legal" and
     * "user_friendly"; other values skip those branches.
     */
    var layoutStyle: String? = null
    var legitInterestTitle: TextView? = null
    /**
     * The merged theme from OTThemeMerger, not the partial one built from the response; every
     * color and text style is read from here.
     */
    var pcTheme: OTPCTheme? = null
    var subTitle: TextView? = null
    var otConfig: com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration? = null
    var summaryDescription: TextView? = null
    /**
     * Must be assigned by the host before onCreateView, which reads it before anything else and
     * writes the theme and purpose data back into it.
     */
    lateinit var pcData: PCData
    var summaryDescriptionTwo: TextView? = null
    /**
     * groupType and groupId are filled in onCreateView from purposeData; touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var groupType: String
    var vendorListLink: TextView? = null
    lateinit var groupId: String
    var legitInterestTitleTwo: TextView? = null
    lateinit var purposeData: PurposeData

    /**
     * The layout holds several copies of the always-active label and of each vendor, SDK and legal
     * link; the visibility code picks which copies show from button position, compact mode and
     * description style.
     */
    @JvmField
    var alwaysActiveLabelTwo: TextView? = null

    @JvmField
    var alwaysActiveLabelOne: TextView? = null

    @JvmField
    var vendorListLinkOne: TextView? = null

    @JvmField
    var legalLinkOne: TextView? = null

    @JvmField
    var legalLinkTwo: TextView? = null
    var vendorListLinkTwo: TextView? = null

    @JvmField
    var legalLinkThree: TextView? = null

    @JvmField
    var legalLinkFour: TextView? = null

    @JvmField
    var sdkListLinkOne: TextView? = null
    var sdkListLinkTwo: TextView? = null
    var vendorListLinkThree: TextView? = null

    @JvmField
    var legalLinkFive: TextView? = null
    var sdkListLinkThree: TextView? = null
    var sdkListLinkFour: TextView? = null
    var alwaysActiveLabelThree: TextView? = null

    @JvmField
    var legalLinkSix: TextView? = null

    @JvmField
    var alwaysActiveLabelFour: TextView? = null

    /**
     * Thumb color stays fixed while the track switches between the theme's active and inactive
     * colors, so callers pass the switch's new checked state; it needs pcTheme and uiHelper, so it
     * works only after onCreateView.
     */
    fun applyToggleColor(toggle: SwitchCompat, isEnabled: Boolean) {
        val context = requireContext()
        val thumbColor = pcTheme!!.toggleThumbColor
        val trackColor = if (isEnabled) {
            pcTheme!!.toggleActiveColor
        } else {
            pcTheme!!.toggleInactiveColor
        }
        uiHelper!!.setToggleColors(context, toggle, thumbColor, trackColor)
    }

    /**
     * Runs only from applyThemeAndData for groups with children, and each later block may undo an
     * earlier one, so order matters: the base visibility, then link copies by button position,
     * then the compact override, then the "legal" style, then a new adapter, then the switches.
     * Example: an IAB group with position "bottom" in compact mode first shows legalLinkFive, then
     * the compact block hides it again.
     */
    fun updateLayoutVisibility() {
        subGroupList!!.visibility = View.VISIBLE
        loadingContainer!!.visibility = View.GONE
        summaryTitle!!.visibility = View.VISIBLE
        summaryDescription!!.visibility =
            if (!OTStringUtils.isEmpty(legalText)) View.VISIBLE else View.GONE
        consentToggle!!.visibility = View.VISIBLE
        legitInterestToggle!!.visibility = View.VISIBLE
        sectionHeader!!.visibility = View.VISIBLE
        legitInterestTitleTwo!!.visibility = View.VISIBLE
        // setPadding takes pixels, so this bottom space is 60 px, not 60 dp.
        scrollContainer!!.setPadding(0, 0, 0, 60)

        if (purposeData.isIabGroup) {
            // A null or unrecognised position leaves the link copies as applyThemeAndData set
            // them.
            if (buttonPosition != null) {
                if (buttonPosition == "bottom") {
                    vendorListLinkThree!!.visibility = View.VISIBLE
                    legalLinkFive!!.visibility = View.VISIBLE
                    vendorListLinkTwo!!.visibility = View.GONE
                    legalLinkThree!!.visibility = View.GONE
                    contentContainer!!.setPadding(0, 0, 0, 80)
                } else if (buttonPosition == "top") {
                    vendorListLinkTwo!!.visibility = View.VISIBLE
                    legalLinkThree!!.visibility = View.VISIBLE
                    vendorListLinkThree!!.visibility = View.GONE
                    legalLinkFive!!.visibility = View.GONE
                }
            }
        } else {
            // A non-IAB parent still gets vendor links when any child's "type" contains "IAB";
            // each matching child sets the same visibility, so two IAB children end up the same as
            // one.
            val subGroups =
                if (purposeData.hasSubGroups) groupJson!!.getJSONArray("children") else JSONArray()
            for (i2 in 0 until subGroups.length()) {
                val type = subGroups.getJSONObject(i2).getString("type")
                if (type.contains("IAB")) {
                    if (buttonPosition == "bottom") {
                        vendorListLinkThree!!.visibility = View.VISIBLE
                        vendorListLinkTwo!!.visibility = View.GONE
                        // Only "user_friendly" and "legal" change the legal link copies; any other
                        // style keeps their current visibility.
                        if ("user_friendly".equals(layoutStyle, true)) {
                            legalLinkFive!!.visibility = View.VISIBLE
                            legalLinkThree!!.visibility = View.GONE
                        } else if ("legal".equals(layoutStyle, true)) {
                            legalLinkFive!!.visibility = View.GONE
                            legalLinkThree!!.visibility = View.GONE
                        }
                        contentContainer!!.setPadding(0, 0, 0, 80)
                    } else if (buttonPosition == "top") {
                        vendorListLinkTwo!!.visibility = View.VISIBLE
                        vendorListLinkThree!!.visibility = View.GONE
                        if ("user_friendly".equals(layoutStyle, true)) {
                            legalLinkFive!!.visibility = View.GONE
                            legalLinkThree!!.visibility = View.VISIBLE
                        } else if ("legal".equals(layoutStyle, true)) {
                            legalLinkFive!!.visibility = View.GONE
                            legalLinkThree!!.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Compact mode hides both of these legal link copies whatever the position branches chose
        // above.
        if (pcData.isCompactMode) {
            legalLinkFive!!.visibility = View.GONE
            legalLinkThree!!.visibility = View.GONE
        }
        // Always-active groups get extra space above and below the sub-group list.
        if (purposeData.isAlwaysActive) {
            subGroupList!!.setPadding(0, 60, 0, 100)
        }
        // The description text is set even when the view was hidden above because legalText is
        // empty.
        uiHelper!!.setHtmlText(requireContext(), summaryDescription!!, legalText)
        // In the "legal" style the legal link copies are hidden; COOKIE groups keep legalLinkFive
        // as set above, while other groups hide it too. The description is then shown only when
        // non-empty.
        if ("legal".equals(layoutStyle, true)) {
            if (purposeData.groupType != "COOKIE") {
                legalLinkOne!!.visibility = View.GONE
                legalLinkThree!!.visibility = View.GONE
                legalLinkSix!!.visibility = View.GONE
                legalLinkFour!!.visibility = View.GONE
                legalLinkFive!!.visibility = View.GONE
            } else {
                legalLinkOne!!.visibility = View.GONE
                legalLinkThree!!.visibility = View.GONE
                legalLinkSix!!.visibility = View.GONE
                legalLinkFour!!.visibility = View.GONE
            }
            val desc = legalText
            if (desc != null && !OTStringUtils.isEmpty(desc)) {
                uiHelper!!.setHtmlText(requireContext(), summaryDescription!!, desc)
                summaryDescription!!.visibility = View.VISIBLE
            } else {
                summaryDescription!!.visibility = View.GONE
            }
        }
        // A new adapter is built on every call with this fragment as its consent listener; sdk and
        // groupJson must be non-null here.
        purposeAdapter = PurposeAdapter(
            this,
            appContext,
            parentPosition,
            otConfig,
            pcData,
            sdk!!,
            groupJson!!
        )
        subGroupList!!.adapter = purposeAdapter
        showLegitInterestToggle = purposeData.hasLegitInterest
        showConsentToggle = purposeData.hasConsent
        // optInt gives 0 when "consentToggleStatus" is missing, so only an explicit 2, a
        // special-purpose group or a feature group takes this no-switch branch. Compact mode then
        // shows sectionHeader with alwaysActiveLabelTwo; other modes show alwaysActiveLabelFour
        // instead.
        if (groupJson!!.optInt("consentToggleStatus") == 2 ||
            OTStringUtils.isSpecialPurposeGroup(groupType) || OTStringUtils.isFeatureGroup(groupType)
        ) {
            consentToggleSub!!.visibility = View.GONE
            consentToggleTertiary!!.visibility = View.GONE
            consentToggle!!.visibility = View.GONE
            consentToggleNonIab!!.visibility = View.GONE
            legitInterestToggleSub!!.visibility = View.GONE
            legitInterestToggle!!.visibility = View.GONE
            legitInterestTitleTwo!!.visibility = View.GONE
            legitInterestTitle!!.visibility = View.GONE
            consentTitle!!.visibility = View.GONE
            if (!isPcCompactMode) {
                sectionHeader!!.visibility = View.GONE
                alwaysActiveLabelTwo!!.visibility = View.GONE
                alwaysActiveLabelFour!!.visibility = View.VISIBLE
            } else {
                sectionHeader!!.visibility = View.VISIBLE
                alwaysActiveLabelTwo!!.visibility = View.VISIBLE
                alwaysActiveLabelFour!!.visibility = View.GONE
            }
        } else {
            summaryTitle!!.setPadding(0, 0, 0, 25)
            // Legitimate-interest switches need the group to have legitimate interest and a type
            // of exactly IAB2_PURPOSE or IAB2V2_PURPOSE; even then only compact mode shows the sub
            // switch and its title.
            val iabPurpose =
                showLegitInterestToggle && (groupType == "IAB2_PURPOSE" || groupType == "IAB2V2_PURPOSE")
            if (iabPurpose && isIabPurpose) {
                if (isPcCompactMode) {
                    legitInterestToggleSub!!.visibility = View.VISIBLE
                    legitInterestTitle!!.visibility = View.VISIBLE
                } else {
                    legitInterestToggleSub!!.visibility = View.GONE
                    legitInterestTitle!!.visibility = View.GONE
                }
            } else {
                legitInterestToggleSub!!.visibility = View.GONE
                legitInterestTitle!!.visibility = View.GONE
                legitInterestToggle!!.visibility = View.GONE
                legitInterestTitleTwo!!.visibility = View.GONE
            }
            // Compact mode uses the sub switch and consent title with 100 px of bottom padding;
            // other modes swap in the tertiary and non-IAB switches and pad by 80 px when a
            // description is shown, or 0 px when it is not.
            if (showConsentToggle) {
                if (isPcCompactMode) {
                    consentToggleSub!!.visibility = View.VISIBLE
                    consentTitle!!.visibility = View.VISIBLE
                    contentContainer!!.setPadding(0, 0, 0, 100)
                } else {
                    consentToggleSub!!.visibility = View.GONE
                    consentTitle!!.visibility = View.GONE
                    consentToggle!!.visibility = View.GONE
                    sectionHeader!!.visibility = View.GONE
                    consentToggleTertiary!!.visibility = View.VISIBLE
                    consentToggleNonIab!!.visibility = View.VISIBLE
                    if (!OTStringUtils.isEmpty(legalText)) {
                        summaryDescription!!.visibility = View.VISIBLE
                        contentContainer!!.setPadding(0, 0, 0, 80)
                    } else {
                        summaryDescription!!.visibility = View.GONE
                        contentContainer!!.setPadding(0, 0, 0, 0)
                    }
                }
            } else {
                consentToggleSub!!.visibility = View.GONE
                consentTitle!!.visibility = View.GONE
                consentToggle!!.visibility = View.GONE
                sectionHeader!!.visibility = View.GONE
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * GroupSdkHelper supplies the SDK ids mapped to the group, and each one gets the same consent
     * value; a JSONException for one id is logged and the loop goes on with the next, and an empty
     * id list does nothing.
     */
    fun updateSdkConsentForGroup(groupId: String, isChecked: Boolean) {
        val sdks = GroupSdkHelper(requireContext()).getSdkIdsForGroup(groupId)
        for (i in 0 until sdks.length()) {
            try {
                sdk!!.updateSDKConsentStatus(sdks[i].toString(), isChecked)
            } catch (e: JSONException) {
                OTExceptionLogger.log(
                    e,
                    StringBuilder("Error while Updating consent of SDK "),
                    "OTPCDetail",
                    6
                )
            }
        }
    }

    /**
     * Writes the group consent first, then posts an event of type 7 with status 1 for on and 0 for
     * off, and recolors the switch; toggle must be non-null.
     */
    fun updateParentConsent(groupId: String, isChecked: Boolean, toggle: SwitchCompat?) {
        OTLogUtils.log("Updating consent of parent :", isChecked, "OTPCDetail", 3)
        sdk!!.updatePurposeConsent(groupId, isChecked)
        val event = OTConsentEvent(7)
        event.groupId = groupId
        event.status = if (isChecked) 1 else 0
        uiHelper!!.postEvent(event, eventBuffer)
        applyToggleColor(toggle!!, isChecked)
    }

    /**
     * Despite the name, only the SDK list link copies change here. With hasLegitInterestSupport
     * and "bottom", copy Four shows, One and Two hide and Three keeps its state; with "top", One
     * and Two show and Three and Four hide. Without support or without a position, all four hide.
     * Both callers reach it only for non-IAB groups.
     */
    fun hideLegitInterestViews() {
        val position = buttonPosition
        if (hasLegitInterestSupport && position != null) {
            if (position == "bottom") {
                sdkListLinkFour!!.visibility = View.VISIBLE
                sdkListLinkOne!!.visibility = View.GONE
                sdkListLinkTwo!!.visibility = View.GONE
            } else if (position == "top") {
                sdkListLinkOne!!.visibility = View.VISIBLE
                sdkListLinkTwo!!.visibility = View.VISIBLE
                sdkListLinkThree!!.visibility = View.GONE
                sdkListLinkFour!!.visibility = View.GONE
            }
        } else {
            sdkListLinkOne!!.visibility = View.GONE
            sdkListLinkTwo!!.visibility = View.GONE
            sdkListLinkThree!!.visibility = View.GONE
            sdkListLinkFour!!.visibility = View.GONE
        }
    }

    /**
     * The ?. skips the list redraw when no adapter was built, which is the case for groups without
     * sub-groups, because only updateLayoutVisibility creates one.
     */
    override fun refreshToggles() {
        refreshToggleStates()
        purposeAdapter?.notifyDataSetChanged()
    }

    override fun onPanelAction(action: Int) {
        // Only action 1 closes this sheet and is passed on to the listener.
        if (action == 1) {
            dismiss()
            if (listener != null) {
                listener!!.onPanelAction(action)
            }
        }
        if (action == 3) {
            val fragment = OTSdkDetailsFragment.newInstance(eventBuffer, otConfig)!!
            fragment.setOTPublishersHeadlessSDK(sdk!!)
        }
    }

    /**
     * Copies the parent switch state to every child in "children": in consent mode to children
     * whose consentToggleStatus is above -1, and in legitimate-interest mode (callers pass true
     * from the legitimate-interest switch) to children whose stored legitimate-interest value is 0
     * or more. Example: consent statuses -1, 0 and 2 update the second and third children only. It
     * does nothing when the group has no children, and it needs purposeAdapter, which exists
     * whenever there are children.
     */
    fun updateSubGroupConsent(toggle: SwitchCompat?, isIabPurpose: Boolean) {
        val data = purposeData

        if (data.hasSubGroups) {
            val context = requireContext()
            val otPreferenceUtils = OTSharedPreference(context, "CMP_Prefs")

            val sharedPreferences = otPreferenceUtils.sharedPreferences
            val jsonString =
                sharedPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", "")
            if (!jsonString.isNullOrEmpty()) {
                JSONObject(jsonString)
            }

            val interestMapString =
                sharedPreferences.getString("OT_CMP_LI_STATUS_MAP", "")
            if (!interestMapString.isNullOrEmpty()) {
                JSONObject(interestMapString)
            }
            val childGroups = groupJson!!.getJSONArray("children")
            val isChecked = toggle!!.isChecked
            val sdk = sdk!!

            for (i in 0 until childGroups.length()) {
                val subGroup = childGroups.getJSONObject(i)
                // optInt returns 0 for a missing key, so a child without "consentToggleStatus"
                // counts as eligible for consent updates.
                val purpose = subGroup.optInt("consentToggleStatus") > -1
                val groupId = subGroup.getString("groupId")

                if (!isIabPurpose) {
                    if (purpose) {
                        sdk.updatePurposeConsent(groupId, isChecked)
                    }
                } else if (sdk.getPurposeLegitInterestLocal(groupId) >= 0) {
                    sdk.updatePurposeLegitInterest(groupId, isChecked)
                }
            }
            purposeAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Mirrors a change reported from a child onto the parent switch: consent goes to consentToggle
     * in compact mode or consentToggleNonIab otherwise, and legitimate interest goes to
     * legitInterestToggle. Setting isChecked does not fire the click listeners, so the change does
     * not cascade again. groupId must be non-null.
     */
    override fun onToggleUpdated(
        groupId: String?,
        isChecked: Boolean,
        isLegInt: Boolean
    ) {
        val toggle: SwitchCompat?
        if (!isLegInt) {
            if (isPcCompactMode) {
                consentToggle!!.isChecked = isChecked
                sdk!!.updatePurposeConsent(groupId!!, isChecked)
                toggle = consentToggle
            } else {
                consentToggleNonIab!!.isChecked = isChecked
                sdk!!.updatePurposeConsent(groupId!!, isChecked)
                toggle = consentToggleNonIab
            }
        } else {
            legitInterestToggle!!.isChecked = isChecked
            sdk!!.updatePurposeLegitInterest(groupId!!, isChecked)
            toggle = legitInterestToggle
        }
        applyToggleColor(toggle!!, isChecked)
    }

    override fun onClick(view: View) {
        // Only the back icon's id acts here, closing the sheet and reporting action 4; the link
        // views are registered too but match no branch.
        if (view.id == R.id.back_button_icon) {
            dismiss()
            if (listener != null) {
                listener!!.onPanelAction(4)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val activity = activity
        // Refits the sheet to the new configuration; uiHelper is created in onCreateView, so this
        // call needs the view to exist already.
        uiHelper!!.adjustDialogLayout(activity, bottomSheetDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps the injected sdk, eventBuffer and listener across
        // configuration changes, which is why they are released only in onDestroy.
        retainInstance = true
        val applicationContext = requireContext().applicationContext
        // Only builds its own SDK instance when the host did not inject one, so an injected
        // instance is never replaced.
        if (applicationContext != null && sdk == null) {
            sdk = OTPublishersHeadlessSDK(applicationContext)
        }
        OTMobileDataUtils.setupFragment(this, activity, "OT_PC_DETAILS")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // The show listener runs after the dialog window exists, so the BottomSheetDialog and its
        // layout can be captured and adjusted here rather than at creation.
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface ->
            this.bottomSheetDialog = dialog as BottomSheetDialog
            uiHelper!!.adjustDialogLayout(activity, this.bottomSheetDialog)
            // Cancelable is off, so outside taps and the back key do not close the sheet on their
            // own; the key listener below handles back itself so the listener can be told with
            // action 4.
            this.bottomSheetDialog!!.setCancelable(false)
            if (this.bottomSheetDialog != null && groupJson != null) {
                this.bottomSheetDialog!!.setTitle(
                    groupJson!!.optString("groupName")
                )
            }
            // Acting only on ACTION_UP makes one back press close the sheet once instead of on
            // both down and up; returning false leaves the event unconsumed.
            this.bottomSheetDialog!!.setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_UP) {
                    return@setOnKeyListener false
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    if (listener != null) {
                        listener!!.onPanelAction(4)
                    }
                }
                false
            }
        }
        return bottomSheetDialog
    }

    /**
     * The work runs in a fixed order: build the SDK list fragment and uiHelper, read the
     * arguments, build a theme from "pcUIData", merge it, parse PurposeData, inflate and bind
     * every view, then style and lay out through applyThemeAndData.
     */
    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        appContext = requireContext()
        val fragment = OTSdkDetailsFragment.newInstance(eventBuffer, otConfig)!!
        fragment.setOTPublishersHeadlessSDK(sdk!!)
        // The SDK list fragment is tagged "OT_SDK_LIST", shares otConfig and the SDK, and reports
        // back to this fragment as its PCDetailsCallback.
        val listFragment = OTSdkListFragment().apply {
            arguments = Bundle().apply {
                putString("FRAGMENT_TAG", "OT_SDK_LIST")
            }
            otConfiguration = otConfig
        }

        sdkListFragment = listFragment

        sdkListFragment!!.setListener(this)
        sdkListFragment!!.setOTPublishersHeadlessSDK(sdk!!)
        // uiHelper exists only from here on, so applyToggleColor and the other helpers cannot run
        // before onCreateView.
        uiHelper = OTUIHelper()
        val arguments = arguments
        if (arguments != null) {
            // Without SUBGROUP_ARRAY groupJson stays null, and the theme and parsing steps below
            // dereference it, so the group JSON argument is required.
            val jsonArray = arguments.getString("SUBGROUP_ARRAY")
            parentPosition = arguments.getInt("PARENT_POSITION")
            groupJson = if (jsonArray != null) JSONObject(jsonArray) else null
        }
        // uiMode decides which of each light and dark color pair resolveColor picks below.
        val uiMode = OTUIHelper.getThemeMode(requireContext(), otConfig)
        Log.d("OTPCDetail", "onCreateView: $groupJson")
        val context = requireContext()
        val themeProvider = OTThemeProvider(context)
        OTPreferenceInitializer(context).initialize()
        val pcResponse = pcResponseData
        val pcData = pcData
        val groupJson = groupJson
        val baseTheme = themeProvider.preferenceCenterTheme
        val themeBuilder = PurposeThemeBuilder(context, uiMode)
        val pcTheme = OTPCTheme()
        // The response must contain "pcUIData"; every theme section below is read from it.
        val pcUiData = pcResponse!!.optJSONObject("pcUIData")
        if (pcUiData.has("general")) {
            val general = pcUiData.getJSONObject("general")
            if (general.has("backButton")) {
                val backJson = general.getJSONObject("backButton")
                // A back button under "general" is applied first, and a "buttons" section parsed
                // later replaces it.
                pcTheme.backButtonProperty = themeBuilder.parseBackButton(backJson)
            }
            val bg = general.optString("backgroundColor")
            val bgDark = general.optString("backgroundColorDark")
            // Background and toggle track colors each pass a light and a dark value through
            // resolveColor with the current uiMode.
            pcTheme.backgroundColor = themeBuilder.colorProperty.resolveColor(bg, uiMode, bgDark)
            val activeColor = general.optString("toggleActiveColor")
            val activeColorDark = general.optString("toggleActiveColorDark")
            pcTheme.toggleActiveColor =
                themeBuilder.colorProperty.resolveColor(activeColor, uiMode, activeColorDark)
            val inactiveColor = general.optString("toggleInactiveColor")
            val inactiveColorDark = general.optString("toggleInactiveColorDark")
            pcTheme.toggleInactiveColor =
                themeBuilder.colorProperty.resolveColor(inactiveColor, uiMode, inactiveColorDark)
            general.has("lineBreakColor")
        }
        // initialize empty fallback objects
        var titleObj = JSONObject()
        var linkObj = JSONObject()
        var descObj = JSONObject()

        if (pcUiData.has("purposeTree")) {
            val purposeTree = pcUiData.getJSONObject("purposeTree")
            val styling = purposeTree.optJSONObject("styling")
            if (styling != null) {
                // When styling exists, all three sub-objects must be present, because the !!
                // throws on a missing one.
                titleObj = styling.optJSONObject("itemTitle")!!
                linkObj = styling.optJSONObject("itemDetailsLinks")!!
                descObj = styling.optJSONObject("itemDescription")!!
            }

            // The title and the subtitle share the item title style and the group name, but only
            // the title takes its font from the purposeSdkLabel text.
            val titleProp = themeBuilder.parseTextProperty(titleObj)
            val groupName = groupJson!!.optString("groupName")
            titleProp.text = groupName
            titleProp.fontProperty = pcData.purposeSdkLabel.textProperty.fontProperty
            pcTheme.summaryTitleTextProperty = titleProp
            val itemTitleProp = themeBuilder.parseTextProperty(titleObj)
            itemTitleProp.text = groupName
            pcTheme.subTitleTextProperty = itemTitleProp

            val descProp = themeBuilder.parseTextProperty(descObj)
            val groupDesc = groupJson.optString("groupDescription")
            val groupDescLegal = groupJson.optString("descriptionLegal")
            // The legal description wins when non-empty; for example an empty "descriptionLegal"
            // with a "groupDescription" of "X" shows "X". optString yields an empty string for
            // missing keys.
            descProp.text = if (!groupDescLegal.isNullOrEmpty()) groupDescLegal else groupDesc
            pcTheme.summaryTitleDescriptionTextProperty = descProp

            val buttons = pcUiData.optJSONObject("buttons")
            if (buttons != null) {
                val backBtn = buttons.optJSONObject("backButton")
                // Replaces any back button parsed from "general", since the later assignment wins.
                pcTheme.backButtonProperty = themeBuilder.parseBackButton(backBtn)
            }

            pcTheme.alwaysActiveTextProperty = themeBuilder.parseAlwaysActive(styling)
            val generalJson = pcUiData.optJSONObject("general")

            // The consent and legitimate-interest titles reuse the item description style, with
            // their texts taken from "general" when it exists.
            val consentProp = themeBuilder.parseTextProperty(descObj)
            if (generalJson != null) {
                consentProp.text = generalJson.optString("consentText")
            }
            pcTheme.consentTitleTextProperty = consentProp

            val legIntProp = themeBuilder.parseTextProperty(descObj)
            if (generalJson != null) legIntProp.text = generalJson.optString("legitInterestText")
            pcTheme.legitInterestTitleTextProperty = legIntProp
        }
        // apply links
        if (pcUiData.has("links")) {
            val legalJson = pcUiData.getJSONObject("links")
            // All three link properties start from the same "links" JSON and differ only in the
            // text from the item links styling; an empty text marks the property GONE, so
            // applyTextProperty later leaves those views untouched.
            val sdkProp = themeBuilder.parseLinkProperty(legalJson)
            val vendProp = themeBuilder.parseLinkProperty(legalJson)
            val fullLegProp = themeBuilder.parseLinkProperty(legalJson)

            val sdkText = linkObj.optString("sdkListText")
            sdkProp.linkTextProperty.text = sdkText
            sdkProp.linkTextProperty.visibility =
                if (sdkText.isNullOrEmpty()) View.GONE else View.VISIBLE

            val vendorText = linkObj.optString("vendorListText")
            vendProp.linkTextProperty.text = vendorText
            vendProp.linkTextProperty.visibility =
                if (vendorText.isNullOrEmpty()) View.GONE else View.VISIBLE

            val legalText = linkObj.optString("fullLegalText")
            fullLegProp.linkTextProperty.text = legalText
            fullLegProp.linkTextProperty.visibility =
                if (legalText.isNullOrEmpty()) View.GONE else View.VISIBLE

            pcTheme.sdkListLinkProperty = sdkProp
            pcTheme.vendorListLinkProperty = vendProp
            pcTheme.fullLegalTextLinkProperty = fullLegProp
        }
        // parse purpose tree data
        val purposeData = PurposeDataParser.parse(groupJson!!)

        purposeData.position = linkObj.optString("position")
        purposeData.descriptionDetails = linkObj.optString("descriptionDetails")
        // The partial theme is stored first and then replaced by the merge of base theme, this
        // theme and the common theme; only the merged result reaches the fields below.
        pcData.theme = pcTheme
        pcData.purposeData = purposeData
        pcData.theme =
            OTThemeMerger.merge(baseTheme, pcTheme, themeProvider.commonTheme)
        this.pcData = pcData
        this.pcTheme = pcData.theme
        this.purposeData = pcData.purposeData!!
        this.pcData.layoutVersion.toString()
        // isIabPurpose, groupType and groupId all come from the parsed data, so later handlers
        // never read the raw JSON for them.
        isIabPurpose = this.purposeData.hasLegitInterest
        groupType = this.purposeData.groupType
        groupId = this.purposeData.groupId

        val context1 = requireContext()
        // Inflated through uiHelper.getOTView rather than the plain inflater, and every lookup
        // below expects these ids in purpose_details_fragment.
        val mainLayout =
            uiHelper!!.getOTView(context1, inflater, container, R.layout.purpose_details_fragment)
        scrollContainer = mainLayout.findViewById<RelativeLayout>(R.id.scroll_container)
        summaryTitle = mainLayout.findViewById<TextView>(R.id.summary_title)
        summaryDescription = mainLayout.findViewById<TextView>(R.id.summary_description)
        subTitle = mainLayout.findViewById<TextView>(R.id.sub_title)
        summaryDescriptionTwo = mainLayout.findViewById<TextView>(R.id.summary_description_two)
        loadingContainer = mainLayout.findViewById<FrameLayout>(R.id.loading_container)
        contentContainer = mainLayout.findViewById<RelativeLayout>(R.id.content_container)
        consentTitle = mainLayout.findViewById<TextView>(R.id.consent_title)
        legitInterestTitle = mainLayout.findViewById<TextView>(R.id.legit_interest_title)
        consentToggle = mainLayout.findViewById<SwitchCompat>(R.id.consent_toggle)
        consentToggleSub = mainLayout.findViewById<SwitchCompat>(R.id.consent_toggle_sub)
        legitInterestToggleSub = mainLayout.findViewById<SwitchCompat>(R.id.legit_interest_toggle_sub)
        backButtonIcon = mainLayout.findViewById<ImageView>(R.id.back_button_icon)
        vendorListLink = mainLayout.findViewById<TextView>(R.id.vendor_list_link)
        legalLinkSix = mainLayout.findViewById<TextView>(R.id.legal_link_six)
        sectionHeader = mainLayout.findViewById<TextView>(R.id.section_header)
        legitInterestTitleTwo = mainLayout.findViewById<TextView>(R.id.legit_interest_title_two)
        legitInterestToggle =
            mainLayout.findViewById<SwitchCompat>(R.id.legit_interest_toggle)
        consentToggleTertiary = mainLayout.findViewById<SwitchCompat>(R.id.consent_toggle_tertiary)
        consentToggleNonIab = mainLayout.findViewById<SwitchCompat>(R.id.consent_toggle_non_iab)
        subGroupList = mainLayout.findViewById<RecyclerView>(R.id.sub_group_list)
        alwaysActiveLabelTwo = mainLayout.findViewById<TextView>(R.id.always_active_label_two)
        alwaysActiveLabelOne = mainLayout.findViewById<TextView>(R.id.always_active_label_one)
        alwaysActiveLabelThree = mainLayout.findViewById<TextView>(R.id.always_active_label_three)
        vendorListLinkOne =
            mainLayout.findViewById<TextView>(R.id.vendor_list_link_one)
        legalLinkOne = mainLayout.findViewById<TextView>(R.id.legal_link_one)
        vendorListLinkTwo = mainLayout.findViewById<TextView>(R.id.vendor_list_link_two)
        legalLinkThree =
            mainLayout.findViewById<TextView>(R.id.legal_link_three)
        legalLinkFour = mainLayout.findViewById<TextView>(R.id.legal_link_four)
        sdkListLinkOne = mainLayout.findViewById<TextView>(R.id.sdk_list_link_one)
        sdkListLinkTwo = mainLayout.findViewById<TextView>(R.id.sdk_list_link_two)
        sdkListLinkThree = mainLayout.findViewById<TextView>(R.id.sdk_list_link_three)
        sdkListLinkFour = mainLayout.findViewById<TextView>(R.id.sdk_list_link_four)
        vendorListLinkThree = mainLayout.findViewById<TextView>(R.id.vendor_list_link_three)
        legalLinkFive = mainLayout.findViewById<TextView>(R.id.legal_link_five)
        alwaysActiveLabelFour = mainLayout.findViewById<TextView>(R.id.always_active_label_four)
        footerLabel = mainLayout.findViewById<TextView>(R.id.footer_label)
        legalLinkTwo = mainLayout.findViewById<TextView>(R.id.legal_link_two)
        // A fixed-size list with a vertical LinearLayoutManager for the sub-group rows that
        // PurposeAdapter supplies.
        subGroupList!!.setHasFixedSize(true)
        subGroupList!!.layoutManager = LinearLayoutManager(activity)
        // The back icon and every link copy share this fragment as click listener, and onClick
        // tells them apart by view id.
        backButtonIcon!!.setOnClickListener(this)
        vendorListLink!!.setOnClickListener(this)
        legalLinkSix!!.setOnClickListener(this)
        legalLinkOne!!.setOnClickListener(this)
        legalLinkTwo!!.setOnClickListener(this)
        vendorListLinkOne!!.setOnClickListener(this)
        vendorListLinkTwo!!.setOnClickListener(this)
        legalLinkThree!!.setOnClickListener(this)
        vendorListLinkThree!!.setOnClickListener(this)
        legalLinkFive!!.setOnClickListener(this)
        legalLinkFour!!.setOnClickListener(this)
        sdkListLinkOne!!.setOnClickListener(this)
        sdkListLinkTwo!!.setOnClickListener(this)
        sdkListLinkThree!!.setOnClickListener(this)
        sdkListLinkFour!!.setOnClickListener(this)
        OTMobileDataUtils.setupView("OTPCDetail", appContext, mainLayout)
        // Runs last because it dereferences every view found above and reads pcTheme, pcData and
        // purposeData set earlier.
        applyThemeAndData()
        return mainLayout
    }

    /**
     * The instance is retained, so eventBuffer and listener are kept for a view created again on
     * it and are released only in onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBuffer = null
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Re-reads stored consent on each resume so switches match changes made in other panels.
        refreshToggleStates()
    }

    /**
     * Only a stored value of exactly 1 counts as on; 0, -1 or anything else shows off. Example:
     * consent 1 and legitimate interest 0 in compact mode give checked consent switches with the
     * active color and unchecked legitimate-interest switches with the inactive color. Non-compact
     * mode sets only the non-IAB and tertiary consent switches.
     */
    fun refreshToggleStates() {
        val groupId = purposeData.groupId
        val consentState = sdk!!.getPurposeConsentLocal(groupId)
        val consentOn = consentState == 1

        if (isPcCompactMode) {
            val legitIntOn = sdk!!.getPurposeLegitInterestLocal(groupId) == 1
            consentToggle!!.isChecked = consentOn
            legitInterestToggle!!.isChecked = legitIntOn
            applyToggleColor(consentToggle!!, consentOn)
            applyToggleColor(legitInterestToggle!!, legitIntOn)
            consentToggleSub!!.isChecked = consentOn
            applyToggleColor(consentToggleSub!!, consentOn)
            legitInterestToggleSub!!.isChecked = legitIntOn
            applyToggleColor(legitInterestToggleSub!!, legitIntOn)
        } else {
            consentToggleNonIab!!.isChecked = consentOn
            applyToggleColor(consentToggleNonIab!!, consentOn)
            consentToggleTertiary!!.isChecked = consentOn
            applyToggleColor(consentToggleTertiary!!, consentOn)
        }
    }

    /**
     * Click listeners run after the user flips a switch, so isChecked already holds the new state.
     * The main consent switches write the parent, update the group's SDK ids only when
     * "firstPartyCookies" is a non-empty array, and then cascade to children; a JSONException is
     * logged and aborts the rest of that handler.
     */
    fun setToggleListeners() {
        consentToggle!!.setOnClickListener {
            try {
                val groupId = groupId
                updateParentConsent(groupId, consentToggle!!.isChecked, consentToggle)
                val groupIdValue = this.groupId
                val arraySdk = groupJson!!.optJSONArray("firstPartyCookies")
                if (!OTJsonUtils.isNull(arraySdk)) {
                    if (arraySdk.length() > 0) {
                        updateSdkConsentForGroup(groupIdValue, consentToggle!!.isChecked)
                    }
                }
                updateSubGroupConsent(consentToggle, false)
            } catch (e: JSONException) {
                OTExceptionLogger.log(
                    e,
                    StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggle "),
                    "OneTrust",
                    6
                )
            }
        }

        consentToggleNonIab!!.setOnClickListener {
            try {
                val groupId = groupId
                updateParentConsent(groupId, consentToggleNonIab!!.isChecked, consentToggleNonIab)
                val groupIdValue = this.groupId
                val arraySdk = groupJson!!.optJSONArray("firstPartyCookies")
                if (!OTJsonUtils.isNull(arraySdk)) {
                    if (arraySdk.length() > 0) {
                        updateSdkConsentForGroup(groupIdValue, consentToggleNonIab!!.isChecked)
                    }
                }
                updateSubGroupConsent(consentToggleNonIab, false)
            } catch (e: JSONException) {
                OTExceptionLogger.log(
                    e,
                    StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggleNonIab "),
                    "OneTrust",
                    6
                )
            }
        }

        // The legitimate-interest switch stores the value, posts an event of type 11 with status 1
        // or 0, recolors and cascades to children in legitimate-interest mode.
        legitInterestToggle!!.setOnClickListener {
            try {
                val groupId = groupId
                val newState = if (legitInterestToggle!!.isChecked) 1 else 0
                sdk!!.updatePurposeLegitInterest(groupId, newState != 0)
                val event = OTConsentEvent(11)
                event.groupId = groupId
                event.status = newState
                uiHelper!!.postEvent(event, eventBuffer)
                applyToggleColor(legitInterestToggle!!, newState != 0)
                updateSubGroupConsent(legitInterestToggle, true)
            } catch (e: JSONException) {
                OTExceptionLogger.log(
                    e,
                    StringBuilder("Error in setting subgroup consent parent for parentGroupLegitIntToggle "),
                    "OneTrust",
                    6
                )
            }
        }

        // The sub and tertiary consent switches always update the group's SDK ids, with no
        // "firstPartyCookies" check, and do not cascade to children.
        consentToggleSub!!.setOnClickListener {
            val groupId = groupId
            updateParentConsent(groupId, consentToggleSub!!.isChecked, consentToggleSub)
            updateSdkConsentForGroup(this.groupId, consentToggleSub!!.isChecked)
        }

        consentToggleTertiary!!.setOnClickListener {
            val groupId = groupId
            updateParentConsent(
                groupId, consentToggleTertiary!!.isChecked, consentToggleTertiary
            )
            updateSdkConsentForGroup(this.groupId, consentToggleTertiary!!.isChecked)
        }

        setupLegitInterestToggle()
    }

    /**
     * Loads the sub legitimate-interest switch from storage (on only when the stored value is 1)
     * and colors it before attaching its handler. The handler stores the value and posts an event
     * of type 11, with no cascade to children.
     */
    fun setupLegitInterestToggle() {
        legitInterestToggleSub!!.isChecked =
            sdk!!.getPurposeLegitInterestLocal(groupId) == 1
        val isEnabled = sdk!!.getPurposeLegitInterestLocal(groupId) == 1
        uiHelper!!.setToggleColors(
            requireContext(), legitInterestToggleSub!!,
            pcTheme!!.toggleThumbColor,
            if (isEnabled) pcTheme!!.toggleActiveColor else pcTheme!!.toggleInactiveColor
        )
        legitInterestToggleSub!!.setOnClickListener {
            val groupId = groupId
            val newState = if (legitInterestToggleSub!!.isChecked) 1 else 0
            sdk!!.updatePurposeLegitInterest(groupId, newState != 0)
            val event = OTConsentEvent(11)
            event.groupId = groupId
            event.status = newState
            uiHelper!!.postEvent(event, eventBuffer)
            applyToggleColor(legitInterestToggleSub!!, newState != 0)
        }
    }

    /**
     * Screen readers hear the consent title on every consent switch and the legitimate-interest
     * title on both legitimate-interest switches.
     */
    fun setContentDescriptions() {
        val purposeConsentDesc = pcTheme!!.consentTitleTextProperty.text
        val purposeLegitIntDesc = pcTheme!!.legitInterestTitleTextProperty.text
        consentToggle!!.contentDescription = purposeConsentDesc
        consentToggleSub!!.contentDescription = purposeConsentDesc
        consentToggleTertiary!!.contentDescription = purposeConsentDesc
        consentToggleNonIab!!.contentDescription = purposeConsentDesc
        legitInterestToggleSub!!.contentDescription = purposeLegitIntDesc
        legitInterestToggle!!.contentDescription = purposeLegitIntDesc
    }

    /**
     * Applies text, color, font, size and alignment only when the property is VISIBLE and never
     * changes the view's own visibility. A typeface from the configuration's map under fontName
     * wins, then fontFamily with the parsed style, then the style alone. fontSize becomes sp
     * through TextView.textSize. A bad color or a non-numeric size throws an
     * IllegalArgumentException that the caller catches.
     */
    fun applyTextProperty(view: TextView, prop: OTTextProperty) {
        if (prop.visibility == View.VISIBLE) {
            val context = requireContext()
            uiHelper!!.setHtmlText(context, view, prop.text)

            if (!prop.textColor.isNullOrEmpty()) {
                view.setTextColor(Color.parseColor(prop.textColor))
            }
            val font = prop.fontProperty

            var typeface: Typeface? = null
            val fontFamily = font.fontName

            if (!OTStringUtils.isEmpty(fontFamily) && otConfig != null) {
                typeface = otConfig!!.getOtTypeFaceMap(fontFamily)
            }
            if (typeface != null) {
                view.typeface = typeface
            } else {
                val textStyle = OTFontProperty.getTextStyle(view, font.fontStyle)
                if (!OTStringUtils.isEmpty(font.fontFamily)) {
                    view.typeface = Typeface.create(font.fontFamily, textStyle)
                } else {
                    OTFontStyler.applyTextStyle(view, textStyle)
                }
            }
            if (!OTStringUtils.isEmpty(font.fontSize)) {
                view.textSize = font.fontSize!!.toFloat()
            }
            OTUIHelper.setTextAlignment(view, prop.textAlignment)
        }
    }

    // In compact mode the given link is hidden and the full legal text link may be shown instead
    fun setLinkVisibility(view: TextView) {
        if (pcData.isCompactMode) {
            view.visibility = View.GONE
            if (purposeData.hasFullLegalText) {
                legalLinkTwo!!.visibility = View.VISIBLE
            }
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters: styling inside the try, then the layout fields, link copies by position,
     * legalText, the layout with or without children, the always-active cleanup, accessibility
     * text, the footer and finally the switch listeners. A bad color throws an
     * IllegalArgumentException that skips the remaining styling while the visibility steps still
     * run.
     */
    fun applyThemeAndData() {
        isPcCompactMode = pcData.isCompactMode
        try {
            if (pcTheme != null) {
                // Color.parseColor throws IllegalArgumentException on an unparsable value, which
                // the catch below turns into a log entry.
                contentContainer!!.setBackgroundColor(Color.parseColor(pcTheme!!.backgroundColor))
                applyTextProperty(summaryTitle!!, pcTheme!!.summaryTitleTextProperty)
                applyTextProperty(subTitle!!, pcTheme!!.subTitleTextProperty)
                applyTextProperty(consentTitle!!, pcTheme!!.consentTitleTextProperty)
                applyTextProperty(sectionHeader!!, pcTheme!!.consentTitleTextProperty)
                applyTextProperty(legitInterestTitle!!, pcTheme!!.legitInterestTitleTextProperty)
                applyTextProperty(legitInterestTitleTwo!!, pcTheme!!.legitInterestTitleTextProperty)
                applyTextProperty(summaryDescription!!, pcTheme!!.summaryTitleDescriptionTextProperty)
                applyTextProperty(summaryDescriptionTwo!!, pcTheme!!.summaryTitleDescriptionTextProperty)
                val alwaysActiveProperty = pcTheme!!.alwaysActiveTextProperty
                applyTextProperty(alwaysActiveLabelOne!!, alwaysActiveProperty)
                applyTextProperty(alwaysActiveLabelTwo!!, alwaysActiveProperty)
                applyTextProperty(alwaysActiveLabelThree!!, alwaysActiveProperty)
                applyTextProperty(alwaysActiveLabelFour!!, alwaysActiveProperty)
                val vendorListTextProperty = pcTheme!!.vendorListLinkProperty.linkTextProperty
                applyTextProperty(vendorListLink!!, vendorListTextProperty)
                applyTextProperty(vendorListLinkOne!!, vendorListTextProperty)
                applyTextProperty(vendorListLinkTwo!!, vendorListTextProperty)
                applyTextProperty(vendorListLinkThree!!, vendorListTextProperty)
                val sdkListTextProperty = pcTheme!!.sdkListLinkProperty.linkTextProperty
                applyTextProperty(sdkListLinkTwo!!, sdkListTextProperty)
                applyTextProperty(sdkListLinkOne!!, sdkListTextProperty)
                applyTextProperty(sdkListLinkFour!!, sdkListTextProperty)
                applyTextProperty(sdkListLinkThree!!, sdkListTextProperty)
                val legalTextProperty = pcTheme!!.fullLegalTextLinkProperty.linkTextProperty
                applyTextProperty(legalLinkFour!!, legalTextProperty)
                applyTextProperty(legalLinkThree!!, legalTextProperty)
                applyTextProperty(legalLinkSix!!, legalTextProperty)
                applyTextProperty(legalLinkOne!!, legalTextProperty)
                applyTextProperty(legalLinkTwo!!, legalTextProperty)
                applyTextProperty(legalLinkFive!!, legalTextProperty)
                val legalLinkProperty = pcTheme!!.fullLegalTextLinkProperty
                // Each legal link copy gets an accessibility delegate carrying the full legal text
                // link's role description.
                AccessibilityCompat.setAccessibilityDelegate(
                    legalLinkFour!!, AccessibilityRoleDelegate(legalLinkProperty.roleDescription)
                )
                AccessibilityCompat.setAccessibilityDelegate(
                    legalLinkThree!!, AccessibilityRoleDelegate(legalLinkProperty.roleDescription)
                )
                AccessibilityCompat.setAccessibilityDelegate(
                    legalLinkSix!!, AccessibilityRoleDelegate(legalLinkProperty.roleDescription)
                )
                AccessibilityCompat.setAccessibilityDelegate(
                    legalLinkOne!!, AccessibilityRoleDelegate(legalLinkProperty.roleDescription)
                )
                AccessibilityCompat.setAccessibilityDelegate(
                    legalLinkTwo!!, AccessibilityRoleDelegate(legalLinkProperty.roleDescription)
                )
                AccessibilityCompat.setAccessibilityDelegate(
                    legalLinkFive!!, AccessibilityRoleDelegate(legalLinkProperty.roleDescription)
                )
                setContentDescriptions()
                // The back icon is tinted with the theme color and given the theme's content
                // description.
                backButtonIcon!!.setColorFilter(Color.parseColor(pcTheme!!.backButtonProperty.color))
                backButtonIcon!!.contentDescription = pcTheme!!.backButtonProperty.contentDescription
                // OR-ing keeps the existing paint flags while adding an underline to every link
                // copy.
                legalLinkSix!!.paintFlags =
                    legalLinkSix!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkOne!!.paintFlags =
                    legalLinkOne!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkTwo!!.paintFlags =
                    legalLinkTwo!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkThree!!.paintFlags =
                    legalLinkThree!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkFour!!.paintFlags =
                    legalLinkFour!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                legalLinkFive!!.paintFlags = legalLinkFive!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                vendorListLink!!.paintFlags =
                    vendorListLink!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                vendorListLinkOne!!.paintFlags =
                    vendorListLinkOne!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                vendorListLinkTwo!!.paintFlags =
                    vendorListLinkTwo!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                vendorListLinkThree!!.paintFlags =
                    vendorListLinkThree!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                sdkListLinkTwo!!.paintFlags =
                    sdkListLinkTwo!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                sdkListLinkOne!!.paintFlags =
                    sdkListLinkOne!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                sdkListLinkThree!!.paintFlags =
                    sdkListLinkThree!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                sdkListLinkFour!!.paintFlags =
                    sdkListLinkFour!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } catch (e: IllegalArgumentException) {
            OTLogger.log(
                "OneTrust", 6,
                "Error while applying Styles to PC Details view, err : " + e.message
            )
        }

        // These fields must be set here, before hideLegitInterestViews and updateLayoutVisibility
        // read them below.
        layoutStyle = purposeData.descriptionDetails
        hasLegitInterestSupport = purposeData.hasSdkList
        buttonPosition = purposeData.position

        VendorLabelHelper(requireContext()).vendorLabels
        val context = requireContext()
        val sharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        val otPreferenceUtils = OTPreferenceUtils.getSharedPreferences(
            context,
            "OTT_DEFAULT_USER", FLAG_NONE
        )
        if (OTPreferenceReader.getBoolean(
                false,
                otPreferenceUtils,
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val profileId =
                sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            val profilePrefs = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OTT_USER_" +
                        OTProfileHelper(context).getProfileKey(profileId), Context.MODE_PRIVATE
            )
            OTMultiProfilePreferences(sharedPreferences, profilePrefs)
        }
        // For groups with children and an SDK list, "bottom" shows link copy Three and "top" hides
        // it and shows copy One.
        if (purposeData.hasSubGroups) {
            if (purposeData.hasSdkList) {
                if (buttonPosition != null) {

                    if (buttonPosition == "bottom") {
                        sdkListLinkThree!!.visibility = View.VISIBLE
                    } else if (buttonPosition == "top") {
                        sdkListLinkThree!!.visibility = View.GONE
                        sdkListLinkOne!!.visibility = View.VISIBLE
                    }
                }
            }
        } else if (!purposeData.isIabGroup) {
            hideLegitInterestViews()
        }

        // Default bottom padding of 80 px, which updateLayoutVisibility may change for groups with
        // children.
        contentContainer!!.setPadding(0, 0, 0, 80)
        // Only compact IAB groups with a known position show the vendor link and
        // legitimate-interest titles. Because compact mode is on here, setLinkVisibility always
        // hides the link passed in and shows legalLinkTwo when the group has full legal text.
        // Example: "bottom" hides legalLinkOne and legalLinkSix and shows vendorListLinkOne.
        if (pcData.isCompactMode && purposeData.isIabGroup && buttonPosition != null) {
            if (buttonPosition == "bottom") {
                vendorListLinkOne!!.visibility = View.VISIBLE
                legitInterestTitle!!.visibility = View.VISIBLE
                legitInterestTitleTwo!!.visibility = View.VISIBLE
                vendorListLink!!.visibility = View.GONE
                setLinkVisibility(legalLinkOne!!)
                legalLinkSix!!.visibility = View.GONE
            } else if (buttonPosition == "top") {
                vendorListLink!!.visibility = View.VISIBLE
                legitInterestTitle!!.visibility = View.VISIBLE
                legitInterestTitleTwo!!.visibility = View.VISIBLE
                setLinkVisibility(legalLinkSix!!)
                vendorListLinkOne!!.visibility = View.GONE
                legalLinkOne!!.visibility = View.GONE
            }
        } else {
            // All other cases hide the vendor link, both legitimate-interest titles and
            // legalLinkSix, and non-IAB groups also pass through hideLegitInterestViews.
            vendorListLink!!.visibility = View.GONE
            legitInterestTitle!!.visibility = View.GONE
            legitInterestTitleTwo!!.visibility = View.GONE
            legalLinkSix!!.visibility = View.GONE
            if (!purposeData.isIabGroup) {
                hideLegitInterestViews()
            }
        }
        // Taken from the merged theme's description text, the legal or general group description
        // chosen in onCreateView.
        legalText = pcTheme!!.summaryTitleDescriptionTextProperty.text
        if (purposeData.hasSubGroups) {
            updateLayoutVisibility()
        } else {
            // Without children the loading container stays visible, the list hides, the group name
            // moves to subTitle and the description moves to summaryDescriptionTwo, shown only
            // when non-empty.
            scrollContainer!!.setPadding(0, 0, 0, 0)
            sdkListLinkOne!!.visibility = View.GONE
            loadingContainer!!.visibility = View.VISIBLE
            subGroupList!!.visibility = View.GONE
            summaryTitle!!.visibility = View.GONE
            summaryDescriptionTwo!!.visibility =
                if (!OTStringUtils.isEmpty(legalText)) View.VISIBLE else View.GONE
            summaryDescription!!.visibility = View.GONE
            consentToggle!!.visibility = View.GONE
            legitInterestToggle!!.visibility = View.GONE
            sectionHeader!!.visibility = View.GONE
            legitInterestTitleTwo!!.visibility = View.GONE
            subTitle!!.text = pcTheme!!.summaryTitleTextProperty.text
            AccessibilityCompat.setAccessibilityHeading(subTitle!!, true)
            AccessibilityCompat.setAccessibilityHeading(summaryTitle!!, true)
            uiHelper!!.setHtmlText(requireContext(), summaryDescriptionTwo!!, legalText)
            uiHelper!!.setHtmlText(requireContext(), summaryDescription!!, legalText)
            // In the "legal" style, non-cookie groups hide four legal link copies; COOKIE groups
            // keep them.
            if ("legal".equals(layoutStyle, true)) {
                if (groupType != "COOKIE") {
                    uiHelper!!.setHtmlText(
                        requireContext(), summaryDescriptionTwo!!,
                        legalText
                    )
                    legalLinkOne!!.visibility = View.GONE
                    legalLinkThree!!.visibility = View.GONE
                    legalLinkSix!!.visibility = View.GONE
                    legalLinkFour!!.visibility = View.GONE
                }
            }
            showLegitInterestToggle = purposeData.hasLegitInterest
            showConsentToggle = purposeData.hasConsent
            // Always-active groups show no switches: compact mode shows consentTitle with label
            // One, and other modes show label Three.
            if (purposeData.isAlwaysActive) {
                consentToggleSub!!.visibility = View.GONE
                consentToggle!!.visibility = View.GONE
                legitInterestToggleSub!!.visibility = View.GONE
                legitInterestToggle!!.visibility = View.GONE
                legitInterestTitleTwo!!.visibility = View.GONE
                legitInterestTitle!!.visibility = View.GONE
                if (isPcCompactMode) {
                    sectionHeader!!.visibility = View.GONE
                    alwaysActiveLabelTwo!!.visibility = View.GONE
                    alwaysActiveLabelThree!!.visibility = View.GONE
                    consentTitle!!.visibility = View.VISIBLE
                    alwaysActiveLabelOne!!.visibility = View.VISIBLE
                } else {
                    consentTitle!!.visibility = View.GONE
                    alwaysActiveLabelOne!!.visibility = View.GONE
                    alwaysActiveLabelThree!!.visibility = View.VISIBLE
                }
            } else {
                // The sub legitimate-interest switch is made INVISIBLE rather than GONE, so it
                // still takes its space; it shows only for IAB2_PURPOSE or IAB2V2_PURPOSE groups
                // with legitimate interest.
                if (!showLegitInterestToggle ||
                    (groupType != "IAB2_PURPOSE" && groupType != "IAB2V2_PURPOSE") ||
                    !isIabPurpose
                ) {
                    legitInterestToggleSub!!.visibility = View.INVISIBLE
                    legitInterestTitle!!.visibility = View.GONE
                    legitInterestToggle!!.visibility = View.GONE
                    legitInterestTitleTwo!!.visibility = View.GONE
                } else {
                    legitInterestToggleSub!!.visibility = View.VISIBLE
                    legitInterestTitle!!.visibility = View.VISIBLE
                }
                if (!showConsentToggle) {
                    consentToggleSub!!.visibility = View.GONE
                    consentTitle!!.visibility = View.GONE
                    consentToggle!!.visibility = View.GONE
                    sectionHeader!!.visibility = View.GONE
                } else {
                    // Without compact mode the tertiary switch carries consent and the non-IAB
                    // switch stays hidden; compact mode uses the sub switch and its title.
                    if (!isPcCompactMode) {
                        consentToggleSub!!.visibility = View.GONE
                        consentTitle!!.visibility = View.GONE
                        consentToggleTertiary!!.visibility = View.VISIBLE
                        consentToggleNonIab!!.visibility = View.GONE
                    } else {
                        consentToggleSub!!.visibility = View.VISIBLE
                        consentTitle!!.visibility = View.VISIBLE
                    }
                }
            }
        }
        val purposes = pcTheme!!.alwaysActiveTextProperty
        // With consentToggleStatus 2 and no always-active text, the header, consent title and
        // labels One and Two are hidden so none of them shows empty.
        if (groupJson!!.optInt("consentToggleStatus") == 2 &&
            OTStringUtils.isEmpty(purposes.text)
        ) {
            sectionHeader!!.visibility = View.GONE
            alwaysActiveLabelTwo!!.visibility = View.GONE
            alwaysActiveLabelOne!!.visibility = View.GONE
            consentTitle!!.visibility = View.GONE
        }
        // With accessibility on, each switch found by id inside contentContainer gets a content
        // description built with the group title; a null title skips them all.
        if (OTMobileDataUtils.isAccessibilityEnabled(requireContext())) {
            val groupTitle = pcTheme!!.summaryTitleTextProperty.text
            groupTitle?.let {
                OTMobileDataUtils.setToggleContentDescription(
                    requireContext(),
                    it, contentContainer, R.id.consent_toggle
                )
                OTMobileDataUtils.setToggleContentDescription(
                    requireContext(),
                    it, contentContainer, R.id.legit_interest_toggle
                )
                OTMobileDataUtils.setToggleContentDescription(
                    requireContext(),
                    it, contentContainer, R.id.consent_toggle_sub
                )
                OTMobileDataUtils.setToggleContentDescription(
                    requireContext(),
                    it, contentContainer, R.id.legit_interest_toggle_sub
                )
                OTMobileDataUtils.setToggleContentDescription(
                    requireContext(),
                    it, contentContainer, R.id.consent_toggle_tertiary
                )
                OTMobileDataUtils.setToggleContentDescription(
                    requireContext(),
                    it, contentContainer, R.id.consent_toggle_non_iab
                )
            }
        }
        // The footer label takes its style from the purposeSdkLabel settings and otConfig.
        CmpTextStyler.style(footerLabel!!, otConfig, pcData.purposeSdkLabel)
        // Listeners are attached last, after the views exist and the theme is loaded, because
        // setupLegitInterestToggle reads both.
        setToggleListeners()
    }
}
