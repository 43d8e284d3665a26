// Stand-in for the consent SDK's theme building (com.lansano.otpublishers.headless.cmp), which no registry here
// serves: reads the display settings of the stored PC data (the stand-in's own format, see Public/purposes.json)
// into the UIProperty holders. Only the members the first commit's two consent screens call.
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import android.view.View
import com.lansano.otpublishers.headless.UI.UIProperty.BackButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.OTLinkProperty
import com.lansano.otpublishers.headless.UI.UIProperty.OTTextProperty
import org.json.JSONObject

class PurposeThemeBuilder(context: Context?, private val themeMode: Int) {

    /** Picks the dark-mode colour when the device is dark (theme mode 1) and one is given. */
    class ColorResolver {
        fun resolveColor(color: String?, themeMode: Int, darkColor: String?): String =
            if (themeMode == 1 && !darkColor.isNullOrEmpty()) darkColor else color.orEmpty()
    }

    val colorResolver = ColorResolver()
    val colorProperty = colorResolver
    var backButtonProperty = BackButtonProperty()

    private fun color(json: JSONObject, key: String) =
        colorResolver.resolveColor(json.optString(key), themeMode, json.optString(key + "Dark")).ifEmpty { null }

    /** Colour, alignment and font of [json] onto [property]; its text stays. */
    fun applyTextStyle(property: OTTextProperty, json: JSONObject) {
        property.textColor = color(json, "textColor")
        property.textAlignment = json.optString("textAlignment").ifEmpty { null }
        property.fontProperty.fontSize = json.optString("fontSize").ifEmpty { null }
        property.fontProperty.fontStyle = json.optString("fontStyle").ifEmpty { null }
        property.fontProperty.fontFamily = json.optString("fontFamily").ifEmpty { null }
        property.fontProperty.fontName = json.optString("fontName").ifEmpty { null }
    }

    /** A text with its style. */
    fun buildTextProperty(json: JSONObject): OTTextProperty = OTTextProperty().apply {
        applyTextStyle(this, json)
        text = json.optString("text")
    }

    fun parseTextProperty(json: JSONObject): OTTextProperty = buildTextProperty(json)

    fun buildSummaryTextProperty(summary: JSONObject, key: String): OTTextProperty =
        buildTextProperty(summary.optJSONObject(key) ?: JSONObject())

    fun buildAlwaysActiveProperty(styling: JSONObject): OTTextProperty = buildTextProperty(styling.getJSONObject("alwaysActiveLabel"))

    fun parseAlwaysActive(styling: JSONObject?): OTTextProperty =
        buildTextProperty(styling?.optJSONObject("alwaysActiveLabel") ?: JSONObject())

    /** A button of [buttons] by [key]: text, colours, corner radius and order; hidden when absent or "show" is false. */
    fun buildButtonProperty(buttons: JSONObject, key: String): ButtonProperty = ButtonProperty().apply {
        val json = buttons.optJSONObject(key)
        if (json == null || !json.optBoolean("show", true)) {
            visibility = View.GONE
            return@apply
        }
        text = json.optString("text")
        textColor = color(json, "textColor")
        backgroundColor = color(json, "color")
        borderColor = color(json, "borderColor")
        borderRadius = json.optString("borderRadius").ifEmpty { null }
        order = json.optInt("order")
        fontProperty.fontSize = json.optString("fontSize").ifEmpty { null }
    }

    /** A link: "text" styled, leading to "url"; hidden when it has no text. */
    fun buildLinksProperty(links: JSONObject): OTLinkProperty = OTLinkProperty().apply {
        linkTextProperty = buildTextProperty(links).apply { if (text.isNullOrEmpty()) visibility = View.GONE }
        linkUrl = links.optString("url").ifEmpty { null }
        roleDescription = links.optString("voiceOverText").ifEmpty { null }
    }

    fun parseLinkProperty(links: JSONObject): OTLinkProperty = buildLinksProperty(links)

    fun parseBackButton(json: JSONObject?): BackButtonProperty = BackButtonProperty().apply {
        if (json == null) return@apply
        color(json, "color")?.let { color = it }
        contentDescription = json.optString("voiceOverText").ifEmpty { null }
    }

    fun applyBackButton(json: JSONObject) {
        backButtonProperty = parseBackButton(json)
    }
}

/** A purpose (a group of the PC data) as the purpose details read it. */
object PurposeDataParser {
    @JvmStatic
    fun parse(group: JSONObject): com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData =
        com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData(group)
}
