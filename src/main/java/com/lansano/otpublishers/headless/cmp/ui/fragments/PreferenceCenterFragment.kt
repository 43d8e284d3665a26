/*
 * Shows the preference center as a bottom sheet. onCreateView reads the stored preference-center
 * response from the CMP shared preferences and turns its pcUIData into a PCDataConfig through
 * PurposeThemeBuilder. That config is merged with the provider's base and theme configs, and
 * applyUiProperties then styles the views and attaches a PreferenceCenterAdapter built from the
 * stored purpose groups. Shared preference files are wrapped in OTProfilePreferences for the
 * active profile when multi-profile is enabled. Button clicks save or reset consent through the
 * headless SDK, send OTConsentEvents to the event store and dismiss the sheet. onCreate must
 * supply headlessSdk before onCreateView runs, and the config must exist before the dialog shows,
 * because the show listener reads regionAriaLabel from it.
 */
package com.lansano.otpublishers.headless.cmp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.OTConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventStore
import com.lansano.otpublishers.headless.Internal.Helper.OTDeviceUtils
import com.lansano.otpublishers.headless.Internal.Helper.OTMultiProfileUtils
import com.lansano.otpublishers.headless.Internal.Helper.OTPreferenceReader
import com.lansano.otpublishers.headless.Internal.Helper.OTPreferenceUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTStringUtils
import com.lansano.otpublishers.headless.Internal.Preferences.OTProfilePreferences
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.CloseButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.CloseImageProperty
import com.lansano.otpublishers.headless.UI.UIProperty.OTTextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PCDataConfig
import com.lansano.otpublishers.headless.UI.UIProperty.PCLogoProperty
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyProvider
import com.lansano.otpublishers.headless.UI.UIProperty.UIThemeConfig
import com.lansano.otpublishers.headless.UI.PCDetailsCallback
import com.lansano.otpublishers.headless.UI.adapter.ConsentToggleListener
import com.lansano.otpublishers.headless.UI.extensions.OTImageLoader
import com.lansano.otpublishers.headless.UI.fragment.OTSdkDetailsFragment
import com.lansano.otpublishers.headless.UI.fragment.OTSdkListFragment
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileLinkSpan
import com.lansano.otpublishers.headless.UI.mobiledatautils.OTMobileDataUtils
import com.lansano.otpublishers.headless.UI.Helper.OTUIHelper
import com.lansano.otpublishers.headless.UI.Helper.OTHtmlHelper
import com.lansano.otpublishers.headless.cmp.PurposeThemeBuilder
import com.lansano.otpublishers.headless.cmp.ui.CmpTextStyler
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PCData
import com.lansano.otpublishers.headless.cmp.ui.adapters.PreferenceCenterAdapter
import org.json.JSONArray
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.TreeMap

/**
 * This fragment is its own click listener for every control, the listener registered on
 * OTSdkListFragment, and the object passed as this to PreferenceCenterAdapter.
 */
class PreferenceCenterFragment : BottomSheetDialogFragment(), View.OnClickListener, PCDetailsCallback,
    ConsentToggleListener {

    /**
     * The lateinit view fields are bound in onCreateView; reading any of them earlier, for example
     * from refreshAdapter, throws UninitializedPropertyAccessException.
     */
    lateinit var confirmButton: Button
    lateinit var rejectAllButton: Button
    /**
     * Set by the dialog's show listener in onCreateDialog and reused by onConfigurationChanged to
     * expand the sheet again; it stays null until the dialog is first shown.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var closeImage: ImageView
    lateinit var pcLogo: ImageView
    lateinit var otLogo: ImageView
    lateinit var closeText: TextView
    lateinit var closeButton: Button
    lateinit var headerLayout: RelativeLayout
    /**
     * The fragment's context captured at view creation; PurposeThemeBuilder and the shouldShowUI
     * gate receive it.
     */
    var appContext: Context? = null
    lateinit var buttonsContainer: LinearLayout
    lateinit var buttonsContainerAlt: LinearLayout
    /**
     * Created in onCreate when it is still null; onCreateView, onClick and the adapter all
     * dereference it with !!, so it must be set before the view is built.
     */
    var headlessSdk: OTPublishersHeadlessSDK? = null
    var sdkListFragment: OTSdkListFragment? = null
    /**
     * Starts as a fresh store and is set to null in onDestroyView; this class never recreates it,
     * so events sent after that pass null.
     */
    var eventAggregator: OTEventStore? = OTEventStore()
    var otConfiguration: OTConfiguration? = null
    var uiUtils: OTUIHelper? = null
    var themeConfig: UIThemeConfig? = null
    var uiPropertyProvider: UIPropertyProvider? = null
    var pcDataConfig: PCDataConfig? = null
    lateinit var divider1: View
    lateinit var divider2: View
    lateinit var divider3: View
    lateinit var purposeTitleDivider: View
    lateinit var closeDivider: View
    lateinit var summaryDivider: View
    lateinit var dsIdDivider: View
    lateinit var timestampDivider: View
    lateinit var summaryDescription: TextView
    lateinit var summaryTitle: TextView
    /**
     * Theme mode from OTUIHelper.getThemeMode, passed with every light and Dark color pair to
     * resolveColor while the config is parsed.
     */
    var themeMode = 0
    lateinit var purposeTitle: TextView
    lateinit var vendorListLink: TextView
    lateinit var policyLink: TextView
    lateinit var dsIdTitle: TextView
    lateinit var dsIdText: TextView
    lateinit var timestampText: TextView
    lateinit var timestampTitle: TextView
    lateinit var dsIdDescription: TextView
    lateinit var purposeRecyclerView: RecyclerView
    lateinit var acceptAllButton: Button
    lateinit var footerText: TextView
    lateinit var vendorSdkTitle: TextView
    lateinit var sdkListLink: TextView
    /**
     * Assigned only when the shouldShowUI gate passes in onCreateView; applyUiProperties hands it
     * to the purpose adapter.
     */
    lateinit var pcDataObj: PCData
    /**
     * Remains an empty object until onCreateView parses the stored response; applyUiProperties
     * also publishes it to PreferenceCenterAdapter.responseData.
     */
    var pcResponseData: JSONObject = JSONObject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        appContext = context

        // Builds a details fragment with the current event store and configuration and gives it
        // the SDK; the !! on headlessSdk throws if onCreate did not create it.
        OTSdkDetailsFragment.newInstance(eventAggregator, otConfiguration)!!
            .setOTPublishersHeadlessSDK(headlessSdk!!)

        // Copied to a local because inside the apply block below, otConfiguration resolves to the
        // list fragment's own property rather than this fragment's.
        val sdkListConfiguration = otConfiguration
        sdkListFragment = OTSdkListFragment().apply {
            arguments = bundleOf("FRAGMENT_TAG" to "OT_SDK_LIST")
            otConfiguration = sdkListConfiguration
        }
        // Registers this fragment as the list fragment's listener, so refreshAdapter and
        // onActionSelected can be called back from it.
        sdkListFragment!!.setListener(this)
        sdkListFragment!!.setOTPublishersHeadlessSDK(headlessSdk!!)

        uiUtils = OTUIHelper()
        val view = uiUtils!!.getOTView(
            this.requireContext(),
            inflater,
            container,
            R.layout.fragment_ot_pc
        )

        // setHasFixedSize tells RecyclerView that item changes do not alter the list's own size;
        // the adapter itself is attached later in applyUiProperties.
        purposeRecyclerView = view.findViewById(R.id.recycler_view_vendors)
        purposeRecyclerView.setHasFixedSize(true)
        purposeRecyclerView.layoutManager = LinearLayoutManager(activity)
        purposeRecyclerView.isNestedScrollingEnabled = false
        headerLayout = view.findViewById(R.id.header_layout)
        buttonsContainer = view.findViewById(R.id.buttonsContainer)
        buttonsContainerAlt = view.findViewById(R.id.buttonsContainerAlt)
        summaryTitle = view.findViewById(R.id.title)
        purposeTitle = view.findViewById(R.id.preferenceCenterTitle)
        confirmButton = view.findViewById(R.id.confirm_button)
        summaryDescription = view.findViewById(R.id.description_text)
        closeImage = view.findViewById(R.id.close_dialog_icon)
        closeText = view.findViewById(R.id.close_dialog_text)
        closeButton = view.findViewById(R.id.close_dialog_button)
        vendorSdkTitle = view.findViewById(R.id.vendorSdkTitle)
        sdkListLink = view.findViewById(R.id.sdk_list_link)
        dsIdDivider = view.findViewById(R.id.dsIdDivider)
        timestampDivider = view.findViewById(R.id.timestampDivider)
        vendorListLink = view.findViewById(R.id.vendor_list_link)
        rejectAllButton = view.findViewById(R.id.reject_button)
        acceptAllButton = view.findViewById(R.id.allow_all_button)
        policyLink = view.findViewById(R.id.policy_link)
        pcLogo = view.findViewById(R.id.ot_pc_footer_logo)
        otLogo = view.findViewById(R.id.ot_logo_link)
        divider1 = view.findViewById(R.id.divider_1)
        summaryDivider = view.findViewById(R.id.summaryDivider)
        divider2 = view.findViewById(R.id.divider_2)
        divider3 = view.findViewById(R.id.divider_3)
        purposeTitleDivider = view.findViewById(R.id.purposeTitleDivider)
        closeDivider = view.findViewById(R.id.closeDivider)
        dsIdTitle = view.findViewById(R.id.dsIdTitle)
        dsIdText = view.findViewById(R.id.dsIdText)
        timestampText = view.findViewById(R.id.timestampText)
        timestampTitle = view.findViewById(R.id.timestampTitle)
        dsIdDescription = view.findViewById(R.id.dsIdDescription)
        footerText = view.findViewById(R.id.cmp_footer_powered_by_text)

        uiUtils!!.styleButtonContainer(buttonsContainer, requireContext())

        // Every control is routed to onClick, which dispatches by view id.
        acceptAllButton.setOnClickListener(this)
        closeImage.setOnClickListener(this)
        closeText.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        rejectAllButton.setOnClickListener(this)
        policyLink.setOnClickListener(this)
        vendorListLink.setOnClickListener(this)
        sdkListLink.setOnClickListener(this)
        otLogo.setOnClickListener(this)

        // When this gate fails the bare inflated view is returned: no config is built,
        // pcDataConfig and pcDataObj stay unset, and applyUiProperties never runs.
        if (OTMobileDataUtils.shouldShowUI(appContext, "OT_PC")) {
            OTMobileDataUtils.setupRootView("OTCMPPC", appContext, view)

            themeMode = OTUIHelper.getThemeMode(requireContext(), otConfiguration)

            val cmpContext = requireContext()
            // The CMP prefs file holds the stored preference-center response; when
            // OT_ENABLE_MULTI_PROFILE is true in the default-user prefs, it is wrapped with the
            // active profile id read from the CMP file itself.
            val cmpSharedPreferences = cmpContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceCMP_Prefs",
                Context.MODE_PRIVATE
            )
            val defaultUserPreferences =
                OTPreferenceUtils.getPreferences(cmpContext, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
            val cmpPreferences: SharedPreferences =
                if (OTPreferenceReader.readBoolean(false, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                    val activeProfileId = cmpSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTProfilePreferences(cmpContext, cmpSharedPreferences, activeProfileId)
                } else {
                    cmpSharedPreferences
                }
            // getString with a non-null default never returns null here, so the !! below holds;
            // the parse itself still needs stored JSON text.
            val pcDataString = cmpPreferences.getString("OT_CMP_PC_DATA", "")
            pcResponseData = JSONObject(pcDataString!!)

            uiPropertyProvider = UIPropertyProvider(requireContext())
            val provider = uiPropertyProvider!!
            val mode = themeMode
            val ctx = appContext
            val responseData = pcResponseData
            // The provider's base config is kept for the merge at the end, while config below
            // collects only what the stored response defines.
            val baseConfig = provider.uiConfigProvider.getPCDataConfig()
            val themeBuilder = PurposeThemeBuilder(ctx, mode)
            val config = PCDataConfig()
            // Starts empty so that the reads after the parsing block return defaults, false or
            // empty text, when the response or its general section is absent.
            var generalData = JSONObject()

            // An empty response skips all parsing and leaves config at its defaults; a non-empty
            // one must contain pcUIData, or getJSONObject throws JSONException.
            if (responseData.length() > 0) {
                val pcUIData = responseData.getJSONObject("pcUIData")
                if (pcUIData.has("general")) {
                    generalData = pcUIData.getJSONObject("general")
                    // A backButton object, when present, is handed to the theme builder before any
                    // colors are resolved.
                    if (generalData.has("backButton")) {
                        themeBuilder.applyBackButton(generalData.getJSONObject("backButton"))
                    }
                    // Each color is resolved from a light key and its Dark-suffixed twin together
                    // with themeMode.
                    config.backgroundColor = themeBuilder.colorResolver.resolveColor(
                        generalData.optString("backgroundColor"),
                        mode,
                        generalData.optString("backgroundColorDark")
                    )
                    config.toggleActiveColor = themeBuilder.colorResolver.resolveColor(
                        generalData.optString("toggleActiveColor"),
                        mode,
                        generalData.optString("toggleActiveColorDark")
                    )
                    config.toggleInactiveColor = themeBuilder.colorResolver.resolveColor(
                        generalData.optString("toggleInactiveColor"),
                        mode,
                        generalData.optString("toggleInactiveColorDark")
                    )
                    // A line break is enabled only when lineBreakColor is present and non-empty;
                    // showLineBreak is stored as the string true, not as a Boolean.
                    if (generalData.has("lineBreakColor")) {
                        val lineBreakColor = generalData.optString("lineBreakColor")
                        if (!lineBreakColor.isNullOrEmpty()) {
                            config.showLineBreak = "true"
                            config.lineBreakColor = themeBuilder.colorResolver.resolveColor(
                                generalData.optString("lineBreakColor"),
                                mode,
                                generalData.optString("lineBreakColorDark")
                            )
                        }
                    }
                    config.consentText = generalData.optString("consentText")
                    // optBoolean yields false for a missing key, so an absent sdkLevelOptOutShow
                    // becomes the string false.
                    config.sdkLevelOptOutShow = generalData.optBoolean("sdkLevelOptOutShow").toString()
                    config.useRTL = generalData.optBoolean("useRTL")
                    config.regionAriaLabel = generalData.optString("regionAriaLabel")

                    // getBoolean on sdkListShow is reached only after the label check passes, and
                    // then throws if sdkListShow is absent or not a boolean; a label with
                    // sdkListShow false gives no manage-services title.
                    val showManageServicesLabel = generalData.has("sdkListManageServicesLabel") &&
                        !generalData.optString("sdkListManageServicesLabel").isNullOrEmpty() &&
                        generalData.getBoolean("sdkListShow")

                    // purposeTree, its styling and headerTitle are required whenever general
                    // exists; a missing one throws JSONException out of onCreateView.
                    val purposeStylingData = pcUIData.getJSONObject("purposeTree").getJSONObject("styling")
                    val headerTitleData = purposeStylingData.getJSONObject("headerTitle")
                    // Without the manage-services label, vendorSdkTitleTextProperty keeps its
                    // PCDataConfig default.
                    if (showManageServicesLabel) {
                        val manageServicesProperty = OTTextProperty()
                        manageServicesProperty.text = generalData.optString("sdkListManageServicesLabel")
                        themeBuilder.applyTextStyle(manageServicesProperty, headerTitleData)
                        manageServicesProperty.isHeader = "true"
                        config.vendorSdkTitleTextProperty = manageServicesProperty
                    }
                    val purposeTitleProperty = OTTextProperty()
                    themeBuilder.applyTextStyle(purposeTitleProperty, headerTitleData)
                    purposeTitleProperty.text = headerTitleData.getString("text")
                    config.purposeTitleTextProperty = purposeTitleProperty
                    // The ds-id and timestamp titles start from headerTitle styling; their text is
                    // filled in later only when dsIdDetails exists.
                    config.dsIdTitleTextProperty = themeBuilder.buildTextProperty(headerTitleData)
                    config.timeStampTitleTextProperty = themeBuilder.buildTextProperty(headerTitleData)

                    // Vendor-list link text uses headerTitle styling when vendorsListLabel is
                    // non-empty; otherwise the property is marked GONE, which applyTextProperty
                    // later copies onto vendorListLink.
                    val vendorListTextProperty = OTTextProperty()
                    if (generalData.has("vendorsListLabel") &&
                        !generalData.optString("vendorsListLabel").isNullOrEmpty()
                    ) {
                        themeBuilder.applyTextStyle(vendorListTextProperty, headerTitleData)
                        vendorListTextProperty.text = generalData.optString("vendorsListLabel")
                    } else {
                        vendorListTextProperty.visibility = View.GONE
                    }
                    config.vendorListLinkProperty.linkTextProperty = vendorListTextProperty

                    // The SDK list link is shown only when sdkListShow is true; its text comes
                    // from sdkListLabel, which may still be empty.
                    val sdkListTextProperty = OTTextProperty()
                    if (generalData.has("sdkListShow") && generalData.optBoolean("sdkListShow")) {
                        themeBuilder.applyTextStyle(sdkListTextProperty, headerTitleData)
                        sdkListTextProperty.text = generalData.optString("sdkListLabel")
                    } else {
                        sdkListTextProperty.visibility = View.GONE
                    }
                    config.sdkListLinkProperty.linkTextProperty = sdkListTextProperty
                    // Stored in the config only; the PCData flag of the same name is read
                    // separately from generalData further down.
                    config.showOTLogo = generalData.optBoolean("showOTLogo")

                    if (purposeStylingData.has("alwaysActiveLabel")) {
                        config.alwaysActiveTextProperty = themeBuilder.buildAlwaysActiveProperty(purposeStylingData)
                    }
                    // When itemTitle exists, both link properties assigned above are replaced by
                    // copies styled with itemTitle instead of headerTitle, built by the same
                    // visibility rules.
                    if (purposeStylingData.has("itemTitle")) {
                        val itemTitleData = purposeStylingData.getJSONObject("itemTitle")
                        val itemTitleProperty = themeBuilder.buildTextProperty(itemTitleData)
                        config.itemTitleTextProperty = itemTitleProperty
                        // The !! requires buildTextProperty to yield a text color for itemTitle;
                        // applyUiProperties uses this color to recolor both links and tint otLogo.
                        config.itemTitleTextColor = itemTitleProperty.textColor!!

                        val itemVendorListTextProperty = OTTextProperty()
                        if (generalData.has("vendorsListLabel") &&
                            !generalData.optString("vendorsListLabel").isNullOrEmpty()
                        ) {
                            themeBuilder.applyTextStyle(itemVendorListTextProperty, itemTitleData)
                            itemVendorListTextProperty.text = generalData.optString("vendorsListLabel")
                        } else {
                            itemVendorListTextProperty.visibility = View.GONE
                        }
                        config.vendorListLinkProperty.linkTextProperty = itemVendorListTextProperty

                        val itemSdkListTextProperty = OTTextProperty()
                        if (generalData.has("sdkListShow") && generalData.optBoolean("sdkListShow")) {
                            themeBuilder.applyTextStyle(itemSdkListTextProperty, itemTitleData)
                            itemSdkListTextProperty.text = generalData.optString("sdkListLabel")
                        } else {
                            itemSdkListTextProperty.visibility = View.GONE
                        }
                        config.sdkListLinkProperty.linkTextProperty = itemSdkListTextProperty
                    }
                    // The summary title and summary description come from summary; dsIdDescription
                    // is also built from the summary description, and its text is replaced below
                    // when dsIdDetails exists.
                    if (pcUIData.has("summary")) {
                        val summaryData = pcUIData.getJSONObject("summary")
                        config.summaryTitleTextProperty = themeBuilder.buildSummaryTextProperty(summaryData, "title")
                        config.summaryTitleDescriptionTextProperty =
                            themeBuilder.buildSummaryTextProperty(summaryData, "description")
                        config.dsIdDescriptionTextProperty =
                            themeBuilder.buildSummaryTextProperty(summaryData, "description")
                    }
                    // The ds-id value, timestamp and not-yet-consented properties are all set to
                    // the one itemTitleTextProperty object, so each text assigned to them below
                    // lands on that object and the last, the timestamp text, is what all three
                    // hold; dsIdText later gets its own text from the SDK.
                    if (pcUIData.has("dsIdDetails")) {
                        config.showDsId = "true"
                        val dsIdData = pcUIData.getJSONObject("dsIdDetails")
                        val itemTitleProperty = config.itemTitleTextProperty
                        config.dsIdTextProperty = itemTitleProperty
                        config.timeStampTextProperty = itemTitleProperty
                        config.notYetConsentedTextProperty = itemTitleProperty
                        config.dsIdTitleTextProperty.text = dsIdData.optString("titleText")
                        config.timeStampTitleTextProperty.text = dsIdData.optString("timestampTitleText")
                        config.showDividerBar = dsIdData.optBoolean("showDividerBar")
                        config.notYetConsentedTextProperty.text = dsIdData.optString("notYetConsentedText")
                        config.dsIdDescriptionTextProperty.text = dsIdData.optString("descriptionText")
                        // The copy button's voice-over label becomes otLogo's content description
                        // in applyTextPropertyToView.
                        config.copyButtonProperty.voiceOverLabel = dsIdData.optString("copyButtonVoiceOverLabel")

                        // The last consent time is read from the default-user prefs, scoped to the
                        // active profile when multi-profile is on; the same lookup is repeated for
                        // the formatted timestamp below.
                        val consentSharedPreferences = ctx!!.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                            Context.MODE_PRIVATE
                        )
                        val consentPreferences: SharedPreferences = if (OTPreferenceReader.readBoolean(
                                false,
                                ctx.getSharedPreferences(
                                    "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                                    Context.MODE_PRIVATE
                                ),
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            val activeProfileId = consentSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            OTProfilePreferences(ctx, consentSharedPreferences, activeProfileId)
                        } else {
                            consentSharedPreferences
                        }
                        // Worked: a stored 0, or no value at all since the default is 0, gives
                        // hasGivenConsent false and the timestamp text becomes
                        // notYetConsentedText; a non-zero millisecond value is formatted instead.
                        // A non-numeric value makes toLong throw NumberFormatException.
                        val lastGivenConsent = consentPreferences.getString("OTT_LAST_GIVEN_CONSENT", "0")
                        val hasGivenConsent =
                            (if (OTStringUtils.isNullOrEmpty(lastGivenConsent)) 0L else lastGivenConsent!!.toLong()) != 0L
                        val consentTimestampText = if (hasGivenConsent) {
                            val timestampSharedPreferences = ctx.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                Context.MODE_PRIVATE
                            )
                            val timestampPreferences: SharedPreferences = if (OTPreferenceReader.readBoolean(
                                    false,
                                    ctx.getSharedPreferences(
                                        "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                                        Context.MODE_PRIVATE
                                    ),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                val activeProfileId =
                                    timestampSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                OTProfilePreferences(ctx, timestampSharedPreferences, activeProfileId)
                            } else {
                                timestampSharedPreferences
                            }
                            val consentTimeString = timestampPreferences.getString("OTT_LAST_GIVEN_CONSENT", "0")
                            val consentTime =
                                if (!OTStringUtils.isNullOrEmpty(consentTimeString)) consentTimeString!!.toLong() else 0L
                            // The millisecond value is rendered as yyyy-MM-dd HH:mm:ss in the
                            // device's default time zone.
                            val timeZone = TimeZone.getDefault()
                            val dateFormat = OTStringUtils.getDateFormat("yyyy-MM-dd HH:mm:ss")
                            dateFormat.timeZone = timeZone
                            val date = Date()
                            date.time = consentTime
                            dateFormat.format(date)
                        } else {
                            dsIdData.optString("notYetConsentedText")
                        }
                        config.timeStampTextProperty.text = consentTimestampText
                    } else {
                        // Without dsIdDetails every ds-id related property, including the copy
                        // button, is marked GONE, and showDsId keeps its default.
                        config.dsIdTextProperty.visibility = View.GONE
                        config.timeStampTextProperty.visibility = View.GONE
                        config.notYetConsentedTextProperty.visibility = View.GONE
                        config.dsIdTitleTextProperty.visibility = View.GONE
                        config.timeStampTitleTextProperty.visibility = View.GONE
                        config.notYetConsentedTextProperty.visibility = View.GONE
                        config.dsIdDescriptionTextProperty.visibility = View.GONE
                        config.copyButtonProperty.visibility = View.GONE
                    }
                }

                // Logo settings are built whenever the response is non-empty, even without a
                // general section; with no logo entry the footer logo is hidden.
                val logoProperty = PCLogoProperty()
                if (pcUIData.has("logo")) {
                    logoProperty.showLogo = "true"
                    logoProperty.visibility = View.VISIBLE
                    val logoData = pcUIData.getJSONObject("logo")
                    // A missing url or voice-over text defaults to empty text.
                    logoProperty.logoUrl = logoData.optString("url", "")
                    logoProperty.logoVoiceOverText = logoData.optString("logoVoiceOverText", "")
                } else {
                    logoProperty.visibility = View.GONE
                }
                config.logoProperty = logoProperty

                // Without a buttons object, the three action buttons and the close control keep
                // their PCDataConfig defaults.
                if (pcUIData.has("buttons")) {
                    val buttonData = pcUIData.getJSONObject("buttons")
                    config.acceptAllButtonProperty = themeBuilder.buildButtonProperty(buttonData, "acceptAll")
                    config.rejectAllButtonProperty = themeBuilder.buildButtonProperty(buttonData, "rejectAll")
                    config.confirmMyChoiceProperty =
                        themeBuilder.buildButtonProperty(buttonData, "savePreferencesButton")
                    val closeButtonProperty = CloseButtonProperty()
                    // The close control takes one of three forms: showText false gives a tinted
                    // image with the button hidden; showText with showAsLink keeps text and color
                    // but hides the button so closeText is shown instead; showText alone gives a
                    // styled button with background color and radius.
                    if (buttonData.has("closeButton")) {
                        val closeButtonData = buttonData.getJSONObject("closeButton")
                        val showText = closeButtonData.optBoolean("showText")
                        val showAsLink = closeButtonData.optBoolean("showAsLink")
                        if (!showText) {
                            val closeImageProperty = CloseImageProperty()
                            closeImageProperty.visibility = View.VISIBLE
                            closeButtonProperty.buttonProperty.setDisplayVisibility(View.GONE)
                            closeImageProperty.imageColor = themeBuilder.colorResolver.resolveColor(
                                closeButtonData.optString("imgcolor"),
                                mode,
                                closeButtonData.optString("imgcolorDark")
                            )
                            closeImageProperty.voiceOverText = closeButtonData.optString("closeBtnVoiceOverText")
                            closeButtonProperty.closeImageProperty = closeImageProperty
                        } else {
                            val closeTextButton = ButtonProperty()
                            // With showText true, text, textColor and textColorDark are required
                            // and getString throws JSONException when one is missing; a non-link
                            // button additionally needs color and colorDark.
                            closeTextButton.text = closeButtonData.getString("text")
                            closeTextButton.textColor = themeBuilder.colorResolver.resolveColor(
                                closeButtonData.getString("textColor"),
                                mode,
                                closeButtonData.getString("textColorDark")
                            )
                            closeTextButton.fontProperty.fontSize = closeButtonData.optString("fontSize")
                            if (showAsLink) {
                                closeButtonProperty.showAsLink = true
                                closeTextButton.visibility = View.GONE
                            } else {
                                closeTextButton.backgroundColor = themeBuilder.colorResolver.resolveColor(
                                    closeButtonData.getString("color"),
                                    mode,
                                    closeButtonData.getString("colorDark")
                                )
                                closeTextButton.borderRadius = closeButtonData.optString("borderRadius")
                            }
                            closeButtonProperty.buttonProperty = closeTextButton
                            closeButtonProperty.closeImageProperty.visibility = View.GONE
                        }
                    } else {
                        // No closeButton entry hides all three close forms, which lets
                        // applyUiProperties hide closeDivider as well.
                        closeButtonProperty.visibility = View.GONE
                        closeButtonProperty.buttonProperty.setDisplayVisibility(View.GONE)
                        closeButtonProperty.closeImageProperty.visibility = View.GONE
                    }
                    config.closeButtonProperty = closeButtonProperty
                }
                if (pcUIData.has("links")) {
                    config.policyLinkProperty = themeBuilder.buildLinksProperty(pcUIData.getJSONObject("links"))
                }
            }

            // When appConfig is absent from the stored response, the template is not treated as
            // IAB2V2. templateType is compared ignoring case.
            val appConfig = responseData.optJSONObject("appConfig")
            // These values are read from generalData even when parsing was skipped, in which case
            // they are false or empty text.
            val useRTL = generalData.optBoolean("useRTL")
            val consentText = generalData.optString("consentText")
            val legitInterestText = generalData.optString("legitInterestText")
            val illustrationsTitleText = generalData.optString("illustrationsTitleText")
            val allowAllConsentText = generalData.optString("allowAllConsentText")
            val showOTLogo = generalData.optBoolean("showOTLogo")
            val sdkListLabel = generalData.optString("sdkListLabel")
            val sdkLevelOptOutShow = generalData.optBoolean("sdkLevelOptOutShow")
            val buttonBorderShow = generalData.optBoolean("buttonBorderShow")
            val isIAB2V2 = appConfig?.optString("templateType", "")?.equals("IAB2V2", true) == true
            // PCData carries these flags as separate values plus the parsed config; its
            // pcDataConfig is replaced by the merged result right after construction.
            val pcData = PCData(
                useRTL,
                isIAB2V2,
                consentText,
                legitInterestText,
                illustrationsTitleText,
                allowAllConsentText,
                sdkLevelOptOutShow,
                sdkListLabel,
                buttonBorderShow,
                showOTLogo,
                config
            )
            // The merge of the base config, the parsed config and the theme config is what every
            // later styling step reads through pcDataConfig.
            val themeMerger = provider.themeMerger
            val mergeThemeConfig = provider.uiConfigProvider.getThemeConfig()
            pcData.pcDataConfig = themeMerger.merge(baseConfig, config, mergeThemeConfig)
            pcDataObj = pcData

            pcDataConfig = pcData.pcDataConfig
            themeConfig = uiPropertyProvider!!.uiConfigProvider.getThemeConfig()

            // Runs only after pcDataConfig, themeConfig and pcDataObj are set, all of which
            // applyUiProperties depends on.
            applyUiProperties()
        }
        return view
    }

    /**
     * Reloads the stored purpose groups into the attached adapter; it does nothing until
     * applyUiProperties has attached one, and the cast throws ClassCastException if a different
     * adapter type is set.
     */
    override fun refreshAdapter() {
        if (purposeRecyclerView.adapter != null) {
            val pcAdapter = purposeRecyclerView.adapter as PreferenceCenterAdapter?
            val adapterContext = pcAdapter!!.context
            // The multi-profile check here goes through OTMultiProfileUtils, whereas most other
            // lookups in this class read OT_ENABLE_MULTI_PROFILE from the default-user prefs
            // directly.
            var cmpPreferences: SharedPreferences = adapterContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "CMP_Prefs",
                Context.MODE_PRIVATE
            )
            if (OTMultiProfileUtils.isMultiProfileEnabled(adapterContext)) {
                val activeProfileId = cmpPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                cmpPreferences = OTProfilePreferences(adapterContext, cmpPreferences, activeProfileId)
            }
            val consentStatusMap = cmpPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", null)
            val legitInterestStatusMap = cmpPreferences.getString("OT_CMP_LI_STATUS_MAP", null)
            if (!consentStatusMap.isNullOrEmpty()) {
                JSONObject(consentStatusMap)
            }
            if (!legitInterestStatusMap.isNullOrEmpty()) {
                JSONObject(legitInterestStatusMap)
            }
            // A missing or empty OT_CMP_PC_GROUPS leaves an empty array, so the adapter gets no
            // groups and the notified range is zero items long.
            var pcGroups = JSONArray()
            val pcGroupsString = cmpPreferences.getString("OT_CMP_PC_GROUPS", "")
            if (!pcGroupsString.isNullOrEmpty()) {
                pcGroups = JSONArray(pcGroupsString)
            }
            pcAdapter.purposeGroups = pcGroups
            // Notifies positions 0 up to the new group count; for example three stored groups
            // notify positions 0, 1 and 2.
            pcAdapter.notifyItemRangeChanged(0, pcGroups.length())
        }
    }

    /**
     * Pushes the merged pcDataConfig onto the views bound in onCreateView and builds the purpose
     * adapter; it does nothing when pcDataConfig is null. Color.parseColor throws
     * IllegalArgumentException for any color string it cannot parse, starting with the background
     * color.
     */
    fun applyUiProperties() {
        pcDataConfig?.let {
            val backGroundColor = it.backgroundColor
            // The same background color is applied to the header, the purpose list and the main
            // button container.
            headerLayout.setBackgroundColor(Color.parseColor(backGroundColor))

            purposeRecyclerView.setBackgroundColor(Color.parseColor(backGroundColor))
            buttonsContainer.setBackgroundColor(Color.parseColor(backGroundColor))
            OTLogger.log("OT_Automation", Log.DEBUG, "BG color PC: $backGroundColor")

            applyTextProperty(summaryTitle, it.summaryTitleTextProperty)
            ViewCompat.setAccessibilityHeading(summaryTitle, true)

            applyTextProperty(summaryDescription, it.summaryTitleDescriptionTextProperty)

            applyTextProperty(policyLink, it.policyLinkProperty.linkTextProperty)

            // The accessibility delegate gives the policy link its link description for screen
            // readers.
            ViewCompat.setAccessibilityDelegate(policyLink, MobileLinkSpan(it.policyLinkProperty.getLinkDescription()))
            val policyLinkTheme = themeConfig
            // The policy link is underlined unless a theme config exists and turns link
            // underlining off.
            if (policyLinkTheme == null || policyLinkTheme.isLinkUnderlined) {
                policyLink.paintFlags = policyLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            applyTextProperty(vendorSdkTitle, it.vendorSdkTitleTextProperty)

            ViewCompat.setAccessibilityHeading(vendorSdkTitle, true)

            applyTextProperty(vendorListLink, it.vendorListLinkProperty.linkTextProperty)

            applyTextProperty(sdkListLink, it.sdkListLinkProperty.linkTextProperty)

            applyTextProperty(purposeTitle, it.purposeTitleTextProperty)

            // The divider under the purpose title follows the title's visibility.
            purposeTitleDivider.visibility = it.purposeTitleTextProperty.visibility

            ViewCompat.setAccessibilityHeading(purposeTitle, true)

            // The item title color, when set, recolors both list links and tints otLogo.
            val sdkListTheme = it.itemTitleTextColor
            if (!OTStringUtils.isNullOrEmpty(sdkListTheme)) {
                OTHtmlHelper.setLinkTextColor(vendorListLink, sdkListTheme!!)
                OTHtmlHelper.setLinkTextColor(sdkListLink, sdkListTheme)
                OTUIHelper.setImageColor(otLogo, sdkListTheme)
            }

            val pcLogoProperty = pcDataConfig?.logoProperty

            // The !! assumes the merged config always carries a logo property.
            pcLogo.visibility = pcLogoProperty!!.visibility
            pcLogo.contentDescription =
                pcDataConfig?.logoProperty?.let { logoProperty -> logoProperty.logoVoiceOverText ?: "" }

            // Logo sizing: width is half of getScreenDimension(false) and height a ninth of
            // getScreenDimension(true); for example 1080 from the latter gives a height of 120
            // pixels.
            if (pcLogoProperty.visibility == View.VISIBLE) {
                val pcMobileMaxLogoWidth = OTUIHelper.getScreenDimension(requireActivity(), true)
                val pcTabletMaxLogoWidth = OTUIHelper.getScreenDimension(requireActivity(), false) / 2
                val logoHeight = pcMobileMaxLogoWidth / 9
                val dp16 = resources.getDimensionPixelSize(R.dimen.dp16)
                val pcLogoParams = RelativeLayout.LayoutParams(pcTabletMaxLogoWidth, logoHeight)

                pcLogoParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                pcLogoParams.setMargins(0, dp16, 0, 0)
                pcLogo.layoutParams = pcLogoParams

                // On tablets the centered parameters are replaced by start-aligned ones of the
                // same size with a large_spacing end margin.
                if (OTDeviceUtils.isTablet(requireContext())) {
                    val pcLogoTabletParams =
                        RelativeLayout.LayoutParams(pcTabletMaxLogoWidth, logoHeight)
                    pcLogoTabletParams.addRule(RelativeLayout.ALIGN_START)
                    pcLogoTabletParams.setMargins(
                        0,
                        dp16,
                        resources.getDimensionPixelSize(R.dimen.large_spacing),
                        0
                    )
                    pcLogo.layoutParams = pcLogoTabletParams
                }

                // If OTT_LOAD_OFFLINE_DATA is false, the logo URL is loaded unless the
                // offline-data flag is set and there is no connection; in that case, or when
                // OTT_LOAD_OFFLINE_DATA is true, the drawable in otConfiguration.pcLogo is used
                // when one exists, and otherwise nothing is loaded.
                val globalContext = requireContext()
                val globalSharedPref = globalContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
                val listSharedPreferences = OTPreferenceUtils.getPreferences(
                    globalContext,
                    "OTT_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
                val activePrefs: SharedPreferences =
                    if (OTPreferenceReader.readBoolean(false, listSharedPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                        val activeProfileId = globalSharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTProfilePreferences(globalContext, globalSharedPref, activeProfileId)
                    } else {
                        globalSharedPref
                    }

                // Set only when the offline logo from the configuration is to be shown.
                var logDescription: String? = null
                if (!activePrefs.getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                    val offlineFlagContext = requireContext()
                    val offlineFlagSharedPref = offlineFlagContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                    val offlineFlagPrefs: SharedPreferences = if (OTPreferenceReader.readBoolean(
                            false,
                            OTPreferenceUtils.getPreferences(offlineFlagContext, "OTT_DEFAULT_USER", Context.MODE_PRIVATE),
                            "OT_ENABLE_MULTI_PROFILE"
                        )
                    ) {
                        val activeProfileId = offlineFlagSharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTProfilePreferences(offlineFlagContext, offlineFlagSharedPref, activeProfileId)
                    } else {
                        offlineFlagSharedPref
                    }

                    var loadFromInternet = true
                    // The connectivity check only happens when offline data has been set; without
                    // that flag the URL is always tried.
                    if (offlineFlagPrefs.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)) {
                        val activeNetworkInfo = (requireContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                        val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                        OTLogger.log("NWUtils", Log.INFO, "isConnected = $isConnected")
                        if (!isConnected) {
                            loadFromInternet = false
                            if (otConfiguration != null && otConfiguration!!.pcLogo != null) {
                                logDescription = "Loading offline set logo for PC."
                            }
                        }
                    }

                    if (loadFromInternet) {
                        val pcLogoUrl = pcLogoProperty.getLogoUrl()

                        // A malformed logo URL is logged and leaves proxyUrl null; the image load
                        // still goes ahead with the raw URL string.
                        val proxyUrl: String? = try {
                            val url = URL(pcLogoUrl)
                            val proxyType: OTProxyType = OTProxyType.PCLogo(url)
                            OTCustomConfigurator.getProxyDomainURLString(proxyType)
                        } catch (e: MalformedURLException) {
                            OTLogger.log(
                                "OTCMPPC",
                                Log.ERROR,
                                "Error while fetching PC Logo using proxy" + e.message
                            )
                            null
                        }

                        // The loader receives the placeholder drawable, the proxy URL if any and
                        // the original URL.
                        OTImageLoader.loadImage(
                            R.drawable.ot_placeholder,
                            10000,
                            pcLogo,
                            proxyUrl,
                            pcLogoUrl,
                            "Preference Center"
                        )
                    }
                } else if (otConfiguration != null && otConfiguration!!.pcLogo != null) {
                    logDescription = "Loading offline logo for PC."
                }

                // logDescription is set only after otConfiguration and its pcLogo were found
                // non-null, so the !! here holds.
                if (logDescription != null) {
                    OTLogger.log("OTCMPPC", Log.DEBUG, logDescription)
                    pcLogo.setImageDrawable(otConfiguration!!.pcLogo)
                }
            }

            val acceptBtnConfig = it.acceptAllButtonProperty
            val rejectBtnConfig = it.rejectAllButtonProperty
            val confirmBtnConfig = it.confirmMyChoiceProperty

            applyButtonProperty(acceptAllButton, acceptBtnConfig)
            applyButtonProperty(rejectAllButton, rejectBtnConfig)
            applyButtonProperty(confirmButton, confirmBtnConfig)

            // Order values decide where each button goes; when all three are 0 the layout's own
            // arrangement is kept and nothing is moved.
            val acceptBtnIndex = acceptBtnConfig.order
            val rejectBtnIndex = rejectBtnConfig.order
            val confirmBtnIndex = confirmBtnConfig.order

            if (acceptBtnIndex != 0 || rejectBtnIndex != 0 || confirmBtnIndex != 0) {
                try {
                    OTLogger.log(
                        "OTCMPPC",
                        Log.DEBUG,
                        "Reordering PC buttons as per admin configuration"
                    )
                    // Equal order values collide in this map and the later put wins, so with
                    // accept 1 and reject 1 only rejectAllButton is re-added after the containers
                    // are cleared.
                    val buttonOrderMap = HashMap<Int, View?>()
                    buttonOrderMap[acceptBtnIndex] = acceptAllButton
                    buttonOrderMap[rejectBtnIndex] = rejectAllButton
                    buttonOrderMap[confirmBtnIndex] = confirmButton

                    // TreeMap iterates by ascending order. Worked: accept 1, reject 2 and confirm
                    // 12 put accept then reject into buttonsContainerAlt and confirm into
                    // buttonsContainer.
                    val sortedButtonsMap: TreeMap<Int, View?> =
                        TreeMap<Int, View?>(buttonOrderMap)

                    // Both containers are emptied first because addView throws
                    // IllegalStateException for a view that still has a parent.
                    buttonsContainerAlt.removeAllViews()
                    buttonsContainer.removeAllViews()

                    for ((key, value) in sortedButtonsMap) {
                        if (key < 10) {
                            buttonsContainerAlt.addView(value)
                        } else {
                            buttonsContainer.addView(value)
                        }
                    }

                    // When no order reaches 10, the main container is made invisible rather than
                    // gone, so it keeps its space. Its elevation, background and padding are
                    // cleared so it draws nothing.
                    if (acceptBtnIndex < 10 && rejectBtnIndex < 10 && confirmBtnIndex < 10) {
                        buttonsContainer.visibility = View.INVISIBLE
                        buttonsContainer.elevation = 0f
                        buttonsContainer.setBackgroundColor(Color.TRANSPARENT)
                        buttonsContainer.setPaddingRelative(0, 0, 0, 0)
                    }

                } catch (e: Exception) {
                    // Any failure while reordering restores a fixed arrangement: accept and reject
                    // in the alternate container, confirm in the main one, which is made visible
                    // again.
                    OTLogger.log(
                        "OTCMPPC",
                        Log.ERROR,
                        "Reordering PC buttons failed, falling back to default:$e"
                    )

                    buttonsContainerAlt.removeAllViews()
                    buttonsContainer.removeAllViews()

                    buttonsContainerAlt.addView(acceptAllButton)
                    buttonsContainerAlt.addView(rejectAllButton)
                    buttonsContainer.addView(confirmButton)
                    buttonsContainer.visibility = View.VISIBLE
                }
            } else {
                OTLogger.log("OTCMPPC", Log.DEBUG, "Reordering PC buttons not required")
            }

            val hideButtonsConfig = it.closeButtonProperty
            applyCloseButtonProperty(hideButtonsConfig)

            // The divider above the close control is hidden only when no close form is shown: not
            // a link, and both the overall and the button visibility are GONE.
            closeDivider.visibility =
                if (!hideButtonsConfig.showAsLink && hideButtonsConfig.visibility == View.GONE &&
                    hideButtonsConfig.buttonProperty.getDisplayVisibility() == View.GONE
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            val adapterContext = requireContext()
            val sdk = headlessSdk!!
            val adapterEventStore = eventAggregator
            val adapterConfiguration = otConfiguration
            // The purpose groups are read from the CMP prefs, profile-scoped through
            // OTMultiProfileUtils, with an empty array when none are stored.
            val groupsContext = requireContext()
            var groupsPreferences: SharedPreferences = groupsContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "CMP_Prefs",
                Context.MODE_PRIVATE
            )
            if (OTMultiProfileUtils.isMultiProfileEnabled(groupsContext)) {
                val activeProfileId = groupsPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                groupsPreferences = OTProfilePreferences(groupsContext, groupsPreferences, activeProfileId)
            }
            val consentStatusMap = groupsPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", null)
            val legitInterestStatusMap = groupsPreferences.getString("OT_CMP_LI_STATUS_MAP", null)
            if (!consentStatusMap.isNullOrEmpty()) {
                JSONObject(consentStatusMap)
            }
            if (!legitInterestStatusMap.isNullOrEmpty()) {
                JSONObject(legitInterestStatusMap)
            }
            val pcGroupsString = groupsPreferences.getString("OT_CMP_PC_GROUPS", "")
            val pcGroups = if (!pcGroupsString.isNullOrEmpty()) JSONArray(pcGroupsString) else JSONArray()

            val pcAdapter = PreferenceCenterAdapter(
                adapterContext,
                sdk,
                adapterEventStore,
                this,
                adapterConfiguration,
                pcGroups,
                pcDataObj
            )
            // responseData is assigned on the adapter class, not on pcAdapter, so every
            // PreferenceCenterAdapter shares it; it is set before the adapter is attached to the
            // list.
            PreferenceCenterAdapter.responseData = pcResponseData
            purposeRecyclerView.adapter = pcAdapter

            val sectionDividerColor = pcDataConfig?.lineBreakColor
            OTLogger.log(
                "OT_Automation",
                Log.DEBUG,
                "setSectionDividerColor PC: $sectionDividerColor"
            )
            OTMobileDataUtils.setSectionDividerColor(sectionDividerColor, divider1)
            OTMobileDataUtils.setSectionDividerColor(sectionDividerColor, divider2)
            OTMobileDataUtils.setSectionDividerColor(sectionDividerColor, dsIdDivider)
            OTMobileDataUtils.setSectionDividerColor(sectionDividerColor, timestampDivider)
            OTMobileDataUtils.setSectionDividerColor(sectionDividerColor, divider3)
            OTMobileDataUtils.setSectionDividerColor(sectionDividerColor, purposeTitleDivider)
            OTMobileDataUtils.setSectionDividerColor(sectionDividerColor, summaryDivider)

            // The parsed showDividerBar value comes only from dsIdDetails; when it is false these
            // four dividers are left as the layout has them.
            if (pcDataConfig!!.showDividerBar) {
                OTUIHelper.showDivider(summaryDivider)
                OTUIHelper.showDivider(divider1)
                OTUIHelper.showDivider(divider2)
                OTUIHelper.showDivider(divider3)
            }

            // Divider rules: timestampDivider needs both the vendor-list link and the SDK link to
            // be shown, and dsIdDivider follows vendorSdkTitle; when both links are hidden, the
            // title, dsIdDivider and divider3 go too.
            if (vendorListLink.visibility != View.VISIBLE) {
                timestampDivider.visibility = View.GONE
            }
            if (vendorSdkTitle.visibility == View.GONE) {
                dsIdDivider.visibility = View.GONE
            }
            if (sdkListLink.visibility == View.GONE) {
                timestampDivider.visibility = View.GONE
                if (vendorListLink.visibility != View.VISIBLE) {
                    vendorSdkTitle.visibility = View.GONE
                    dsIdDivider.visibility = View.GONE
                    divider3.visibility = View.GONE
                }
            }

            // The groups are read again, this time gated by the default-user multi-profile flag,
            // to hide the SDK list link when none are stored; this runs after the divider rules
            // above, so hiding the link here does not change them.
            val sdkGroupsContext = requireContext()
            val sdkGroupsSharedPreferences = sdkGroupsContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceCMP_Prefs",
                Context.MODE_PRIVATE
            )
            val sdkGroupsDefaultUserPreferences =
                OTPreferenceUtils.getPreferences(sdkGroupsContext, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
            val sdkGroupsPreferences: SharedPreferences = if (OTPreferenceReader.readBoolean(
                    false,
                    sdkGroupsDefaultUserPreferences,
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = sdkGroupsSharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTProfilePreferences(sdkGroupsContext, sdkGroupsSharedPreferences, activeProfileId)
            } else {
                sdkGroupsSharedPreferences
            }
            val sdkConsentStatusMap = sdkGroupsPreferences.getString("OT_CMP_CONSENT_STATUS_MAP", null)
            val sdkLegitInterestStatusMap = sdkGroupsPreferences.getString("OT_CMP_LI_STATUS_MAP", null)
            if (!sdkConsentStatusMap.isNullOrEmpty()) {
                JSONObject(sdkConsentStatusMap)
            }
            if (!sdkLegitInterestStatusMap.isNullOrEmpty()) {
                JSONObject(sdkLegitInterestStatusMap)
            }
            val sdkGroupsString = sdkGroupsPreferences.getString("OT_CMP_PC_GROUPS", "")
            val sdkGroups = if (!sdkGroupsString.isNullOrEmpty()) JSONArray(sdkGroupsString) else JSONArray()

            if (sdkGroups.length() == 0) {
                sdkListLink.visibility = View.GONE
            }

            CmpTextStyler.setPoweredByText(footerText, otConfiguration, pcDataConfig!!)

            // showDsId is a string compared ignoring case. Otherwise the ds-id views, the copy
            // control otLogo and summaryDivider are hidden, while the timestamp views are styled
            // either way and rely on their own properties' visibility.
            if (it.showDsId.equals("true", true)) {
                applyTextPropertyToView(it, dsIdTitle)
                applyTextPropertyToView(it, dsIdDescription)
                applyTextPropertyToView(it, dsIdText)
            } else {
                dsIdTitle.visibility = View.GONE
                dsIdText.visibility = View.GONE
                dsIdDescription.visibility = View.GONE
                otLogo.visibility = View.GONE
                summaryDivider.visibility = View.GONE
            }
            applyTextPropertyToView(it, timestampTitle)
            applyTextPropertyToView(it, timestampText)
        }

    }

    /**
     * Action 1 dismisses without a close event; action 3 builds a details fragment and hands it
     * the SDK; any other value is ignored.
     */
    override fun onActionSelected(action: Int) {
        if (action == 1) {
            dismissWithEvent(action, false)
        }
        if (action == 3) {
            OTSdkDetailsFragment.newInstance(eventAggregator, otConfiguration)!!
                .setOTPublishersHeadlessSDK(headlessSdk!!)
        }
    }

    /**
     * The three consent buttons save consent with a label, send their own event, then fall through
     * to send a code 17 event with the same label and dismiss. The close controls reset updated
     * consent instead. The policy link opens its URL, otLogo copies dsIdText, and the vendor-list
     * link or any other id returns without action.
     */
    override fun onClick(view: View) {
        // Declared without a value; Kotlin accepts this because each branch either assigns it or
        // returns before the shared send at the end.
        val otConsentEvent: OTConsentEvent
        when (view.id) {
            R.id.confirm_button -> {
                headlessSdk!!.saveConsent("Preference Center - Confirm")
                uiUtils!!.sendEvent(
                    OTConsentEvent(10),
                    eventAggregator
                )
                otConsentEvent = OTConsentEvent(17)
                otConsentEvent.description = "Preference Center - Confirm"
            }

            R.id.reject_button -> {
                headlessSdk!!.saveConsent("Preference Center - Reject All")
                uiUtils!!.sendEvent(
                    OTConsentEvent(9),
                    eventAggregator
                )
                otConsentEvent = OTConsentEvent(17)
                otConsentEvent.description = "Preference Center - Reject All"
            }

            R.id.allow_all_button -> {
                headlessSdk!!.saveConsent("Preference Center - Allow All")
                uiUtils!!.sendEvent(
                    OTConsentEvent(8),
                    eventAggregator
                )
                otConsentEvent = OTConsentEvent(17)
                otConsentEvent.description = "Preference Center - Allow All"
            }

            R.id.close_dialog_icon,
            R.id.close_dialog_text,
            R.id.close_dialog_button -> {
                // Closing discards updated consent, sends event 6, and dismissWithEvent then adds
                // the Close event.
                headlessSdk!!.resetUpdatedConsent()
                uiUtils!!.sendEvent(
                    OTConsentEvent(6),
                    eventAggregator
                )
                dismissWithEvent(2, true)
                return
            }

            R.id.policy_link -> {
                // The URL comes from the merged config's policy link property.
                OTStringUtils.openUrl(requireContext(), pcDataConfig!!.policyLinkProperty.linkUrl)
                return
            }

            R.id.vendor_list_link -> return

            // otLogo serves as the copy control: it copies the profile id shown in dsIdText to the
            // clipboard.
            R.id.ot_logo_link -> {
                val ctx = requireContext()
                OTUIHelper.copyToClipboard(ctx, dsIdText)
                return
            }

            else -> return
        }

        uiUtils!!.sendEvent(
            otConsentEvent,
            eventAggregator
        )
        // Consent paths dismiss with action 1 and no extra Close event, since their own code 17
        // event has just been sent.
        dismissWithEvent(1, false)
    }

    /**
     * Dismisses the sheet and, when shouldSendEvent is true, sends a code 17 event described as
     * Preference Center - Close through the current event store.
     */
    fun dismissWithEvent(action: Int, shouldSendEvent: Boolean) {
        dismiss()
        if (shouldSendEvent) {
            val otConsentEvent = OTConsentEvent(17)
            otConsentEvent.description = "Preference Center - Close"
            uiUtils!!.sendEvent(
                otConsentEvent,
                eventAggregator
            )

        }
    }

    /**
     * Expands the sheet again after a configuration change; uiUtils is only set in onCreateView,
     * so this relies on the view having been created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        uiUtils!!.expandBottomSheet(activity, bottomSheetDialog)
    }

    /**
     * The show listener stores the dialog, expands it when the UI gate passes, blocks
     * cancellation, titles it from regionAriaLabel, and treats key code 4 with action 1 like a
     * close.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            bottomSheetDialog = dialogInterface as BottomSheetDialog
            if (OTMobileDataUtils.shouldShowUI(
                    this.activity,
                    "OT_PConCreateDialog"
                )
            ) {
                uiUtils!!.expandBottomSheet(
                    requireActivity(),
                    bottomSheetDialog
                )
            }
            bottomSheetDialog!!.setCancelable(false)
            bottomSheetDialog!!.setCanceledOnTouchOutside(false)
            // pcDataConfig!! requires onCreateView to have built the config before the dialog is
            // shown.
            bottomSheetDialog!!.setTitle(pcDataConfig!!.regionAriaLabel)
            // Handling this key sends event 6 and dismisses with the Close event but does not call
            // resetUpdatedConsent; returning true consumes the key, and false lets other keys pass
            // on.
            bottomSheetDialog!!.setOnKeyListener { _, keyCode, event ->
                if (keyCode == 4 && event.action == 1) {
                    uiUtils!!.sendEvent(
                        OTConsentEvent(6),
                        eventAggregator
                    )
                    dismissWithEvent(2, true)
                    true
                } else {
                    false
                }
            }
        }
        return dialog
    }

    /**
     * Because retainInstance keeps this instance across recreation, the nulled store stays null
     * for any later view of the same instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eventAggregator = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // The SDK is created from the application context, and only when the gate passes and none
        // was set before.
        if (OTMobileDataUtils.shouldShowUI(
                context,
                "OT_PC"
            )
        ) {
            val applicationContext = requireContext().applicationContext
            if (applicationContext != null && headlessSdk == null) {
                headlessSdk = OTPublishersHeadlessSDK(applicationContext)
            }
        }
        OTMobileDataUtils.handleFragmentState(
            this,
            activity,
            "OT_PC"
        )

    }

    /**
     * Applies one ButtonProperty to a button: display text and visibility, text color when
     * non-empty, size, font and background. fontSize is read as a float in sp, so 14 gives 14sp,
     * and a non-numeric size throws NumberFormatException.
     */
    fun applyButtonProperty(confirmButton: Button, confirmBtnConfig: ButtonProperty) {
        confirmButton.text = confirmBtnConfig.getDisplayText()
        confirmButton.visibility = confirmBtnConfig.getDisplayVisibility()

        confirmBtnConfig.getDisplayTextColor()?.let {
            if (it.isNotEmpty()) {
                confirmButton.setTextColor(
                    Color.parseColor(
                        confirmBtnConfig.getDisplayTextColor()
                    )
                )
            }
        }

        if (!OTStringUtils.isNullOrEmpty(confirmBtnConfig.fontProperty.fontSize)) {
            confirmButton.textSize = confirmBtnConfig.fontProperty.fontSize?.toFloat() ?: 16f
        }

        uiUtils!!.setButtonFont(
            confirmButton,
            confirmBtnConfig.fontProperty,
            otConfiguration
        )

        // Background and border colors are passed along with the whole property to
        // OTUIHelper.setButtonBackground.
        OTUIHelper.setButtonBackground(
            requireContext(),
            confirmButton,
            confirmBtnConfig,
            confirmBtnConfig.backgroundColor,
            confirmBtnConfig.borderColor
        )
    }

    /**
     * Shows the close form built in onCreateView: a tinted image, an underlined text link, or a
     * styled button. closeImage and closeButton visibilities are copied first; closeText is made
     * visible only in the link case.
     */
    private fun applyCloseButtonProperty(hideButtonsConfig: CloseButtonProperty) {
        hideButtonsConfig.let {
            closeImage.visibility = it.closeImageProperty.visibility

            closeImage.contentDescription = hideButtonsConfig.closeImageProperty.getDescription()

            closeButton.visibility = it.buttonProperty.getDisplayVisibility()

            if (it.closeImageProperty.visibility == View.VISIBLE) {
                // The image drawable is tinted with imageColor, which must parse as a color.
                closeImage.drawable.setTint(Color.parseColor(it.closeImageProperty.imageColor))
            } else {
                if (it.showAsLink) {
                    closeText.visibility = View.VISIBLE
                    closeText.text = it.buttonProperty.getDisplayText()
                    closeText.setTextColor(Color.parseColor(it.buttonProperty.getDisplayTextColor()))
                    val closeTextTheme = themeConfig
                    if (closeTextTheme == null || closeTextTheme.isLinkUnderlined) {
                        closeText.paintFlags = closeText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                } else {
                    // The button is styled only when its display visibility is VISIBLE; otherwise
                    // only the visibility copied above applies.
                    if (it.buttonProperty.getDisplayVisibility() == View.VISIBLE) {
                        closeButton.visibility = it.buttonProperty.getDisplayVisibility()
                        val closeButtonProperty = it.buttonProperty
                        closeButton.text = closeButtonProperty.getDisplayText()
                        closeButtonProperty.getDisplayTextColor()?.let { colorTransform ->
                            if (colorTransform.isNotEmpty()) {
                                closeButton.setTextColor(Color.parseColor(closeButtonProperty.getDisplayTextColor()))
                            }
                        }

                        if (!OTStringUtils.isNullOrEmpty(closeButtonProperty.fontProperty.fontSize)) {
                            closeButton.textSize =
                                closeButtonProperty.fontProperty.fontSize?.toFloat() ?: 16f
                        }

                        uiUtils!!.setButtonFont(
                            closeButton,
                            closeButtonProperty.fontProperty,
                            otConfiguration
                        )
                        OTUIHelper.setButtonBackground(
                            requireContext(),
                            closeButton,
                            closeButtonProperty,
                            closeButtonProperty.backgroundColor,
                            closeButtonProperty.borderColor
                        )
                    }
                }
            }
        }
    }

    /**
     * Copies the property's visibility and, only for VISIBLE properties, applies HTML text, color,
     * alignment, size in sp and font; a hidden property leaves the view's other attributes
     * untouched.
     */
    fun applyTextProperty(textView: TextView, propertyDataSummaryDescription: OTTextProperty) {
        textView.visibility = propertyDataSummaryDescription.visibility
        if (propertyDataSummaryDescription.visibility == View.VISIBLE) {
            uiUtils!!.setHtmlText(
                requireContext(),
                textView,
                propertyDataSummaryDescription.text
            )

            propertyDataSummaryDescription.textColor?.let {
                if (it.isNotEmpty()) {
                    textView.setTextColor(
                        Color.parseColor(
                            propertyDataSummaryDescription.textColor
                        )
                    )
                }
            }

            OTUIHelper.setTextAlignment(
                textView,
                propertyDataSummaryDescription.textAlignment
            )

            if (!OTStringUtils.isNullOrEmpty(propertyDataSummaryDescription.fontProperty.fontSize)) {
                textView.textSize =
                    propertyDataSummaryDescription.fontProperty.fontSize?.toFloat() ?: 12f
            }

            uiUtils!!.setTextFont(
                textView,
                propertyDataSummaryDescription.fontProperty,
                otConfiguration
            )

        }
    }

    /**
     * Matches the view by equality against the ds-id and timestamp fields and applies the matching
     * property; dsIdText then shows the SDK's current active profile instead of the property text.
     * Each call also sets otLogo's description from copyButtonProperty, and a view matching no
     * branch gets only that.
     */
    fun applyTextPropertyToView(
        pcDataConfig: PCDataConfig,
        view: TextView
    ) {
        when (view) {
            dsIdTitle -> applyTextProperty(view, pcDataConfig.dsIdTitleTextProperty)
            dsIdDescription -> applyTextProperty(view, pcDataConfig.dsIdDescriptionTextProperty)
            dsIdText -> {
                applyTextProperty(
                    view,
                    pcDataConfig.dsIdTextProperty
                )
                dsIdText.text = headlessSdk!!.currentActiveProfile
            }
            timestampTitle -> applyTextProperty(view, pcDataConfig.timeStampTitleTextProperty)
            timestampText -> {
                applyTextProperty(
                    view,
                    pcDataConfig.timeStampTextProperty
                )
            }
        }
        otLogo.contentDescription = pcDataConfig.copyButtonProperty.getDescription()
    }
}
