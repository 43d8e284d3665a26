// Stand-in for the consent SDK's display properties (com.lansano.otpublishers.headless.UI.UIProperty), which no
// registry here serves: plain holders of what the preference centre and the purpose details show, with only the
// members the first commit's two consent screens use, written from those callers.
package com.lansano.otpublishers.headless.UI.UIProperty

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

class OTFontProperty {
    var fontName: String? = null
    var fontFamily: String? = null
    var fontStyle: String? = null
    var fontSize: String? = null

    companion object {
        /** "bold", "italic" or "bold|italic" as a Typeface style; the view's own style otherwise. */
        @JvmStatic
        fun getTextStyle(view: TextView, fontStyle: String?): Int {
            val style = fontStyle?.lowercase() ?: return view.typeface?.style ?: Typeface.NORMAL
            return (if ("bold" in style) Typeface.BOLD else 0) or (if ("italic" in style) Typeface.ITALIC else 0)
        }
    }
}

class OTTextProperty {
    var text: String? = null
    var textColor: String? = null
    var textAlignment: String? = null
    var visibility: Int = View.VISIBLE
    var isHeader: String? = null
    var fontProperty = OTFontProperty()
}

/** A link: its text and where it leads. */
class OTLinkProperty {
    var linkTextProperty = OTTextProperty()
    var linkUrl: String? = null
    var roleDescription: String? = null

    fun getLinkDescription(): String? = roleDescription ?: linkTextProperty.text
}

class ButtonProperty {
    var text: String? = null
    var textColor: String? = null
    var backgroundColor: String? = null
    var borderColor: String? = null
    var borderRadius: String? = null
    var visibility: Int = View.VISIBLE
    /** Where the button goes among the others: below 10 in the first row; 0 for all three keeps the layout's. */
    var order = 0
    var fontProperty = OTFontProperty()

    fun getDisplayText(): String? = text
    fun getDisplayTextColor(): String? = textColor
    fun getDisplayVisibility(): Int = visibility
    fun setDisplayVisibility(visibility: Int) {
        this.visibility = visibility
    }
}

class CloseImageProperty {
    var visibility: Int = View.GONE
    var imageColor: String? = null
    var voiceOverText: String? = null

    fun getDescription(): String? = voiceOverText
}

class CloseButtonProperty {
    var visibility: Int = View.VISIBLE
    var showAsLink = false
    var buttonProperty = ButtonProperty().apply { visibility = View.GONE }
    var closeImageProperty = CloseImageProperty()
}

class CopyButtonProperty {
    var visibility: Int = View.VISIBLE
    var voiceOverLabel: String? = null

    fun getDescription(): String? = voiceOverLabel
}

class PCLogoProperty {
    var showLogo: String? = null
    var visibility: Int = View.GONE
    @JvmField var logoUrl: String? = null
    var logoVoiceOverText: String? = null

    fun getLogoUrl(): String = logoUrl ?: ""
}

class BackButtonProperty {
    var color: String = "#000000"
    var contentDescription: String? = null
}

/** What the preference centre shows, built from the stored PC data. */
class PCDataConfig {
    var backgroundColor = "#FFFFFF"
    var toggleActiveColor = "#1F7A3D"
    var toggleInactiveColor = "#9E9E9E"
    var showLineBreak: String? = null
    var lineBreakColor: String? = null
    var consentText: String? = null
    var sdkLevelOptOutShow: String? = null
    var useRTL = false
    var regionAriaLabel: String? = null
    var showOTLogo = false
    var showDsId: String = "false"
    var showDividerBar = false
    var itemTitleTextColor: String? = null
    var purposeTitleTextProperty = OTTextProperty()
    var vendorSdkTitleTextProperty = OTTextProperty().apply { visibility = View.GONE }
    var summaryTitleTextProperty = OTTextProperty()
    var summaryTitleDescriptionTextProperty = OTTextProperty()
    var alwaysActiveTextProperty = OTTextProperty()
    var itemTitleTextProperty = OTTextProperty()
    var dsIdTitleTextProperty = OTTextProperty()
    var dsIdDescriptionTextProperty = OTTextProperty()
    var dsIdTextProperty = OTTextProperty()
    var timeStampTitleTextProperty = OTTextProperty()
    var timeStampTextProperty = OTTextProperty()
    var notYetConsentedTextProperty = OTTextProperty()
    var vendorListLinkProperty = OTLinkProperty()
    var sdkListLinkProperty = OTLinkProperty()
    var policyLinkProperty = OTLinkProperty().apply { linkTextProperty.visibility = View.GONE }
    var copyButtonProperty = CopyButtonProperty()
    var logoProperty = PCLogoProperty()
    var acceptAllButtonProperty = ButtonProperty()
    var rejectAllButtonProperty = ButtonProperty()
    var confirmMyChoiceProperty = ButtonProperty()
    var closeButtonProperty = CloseButtonProperty()
}

/** What the purpose details show. */
class OTPCTheme {
    var backgroundColor = "#FFFFFF"
    var toggleActiveColor = "#1F7A3D"
    var toggleInactiveColor = "#9E9E9E"
    var toggleThumbColor = "#FFFFFF"
    var backButtonProperty = BackButtonProperty()
    var summaryTitleTextProperty = OTTextProperty()
    var subTitleTextProperty = OTTextProperty()
    var summaryTitleDescriptionTextProperty = OTTextProperty()
    var alwaysActiveTextProperty = OTTextProperty()
    var consentTitleTextProperty = OTTextProperty()
    var legitInterestTitleTextProperty = OTTextProperty()
    var sdkListLinkProperty = OTLinkProperty().apply { linkTextProperty.visibility = View.GONE }
    var vendorListLinkProperty = OTLinkProperty().apply { linkTextProperty.visibility = View.GONE }
    var fullLegalTextLinkProperty = OTLinkProperty().apply { linkTextProperty.visibility = View.GONE }
}

/** How links look across the screens. */
class UIThemeConfig {
    var isLinkUnderlined = true
}

/**
 * Display settings an app may give on top of the PC data. The app gives none, so the screens show what the PC data
 * holds.
 */
class UIPropertyProvider(context: Context) {
    val uiConfigProvider = UIConfigProvider()
    val themeMerger = OTThemeMerger()

    class UIConfigProvider {
        fun getPCDataConfig(): PCDataConfig? = null
        fun getThemeConfig(): UIThemeConfig? = null
    }
}

class OTThemeProvider(context: Context) {
    val preferenceCenterTheme: OTPCTheme? = null
    val commonTheme: UIThemeConfig? = null
}

/** Lays the app's own settings (none here, see UIPropertyProvider) over those built from the PC data. */
class OTThemeMerger {
    fun merge(base: PCDataConfig?, config: PCDataConfig, theme: UIThemeConfig?): PCDataConfig = config

    companion object {
        @JvmStatic
        fun merge(base: OTPCTheme?, theme: OTPCTheme, common: UIThemeConfig?): OTPCTheme = theme
    }
}
