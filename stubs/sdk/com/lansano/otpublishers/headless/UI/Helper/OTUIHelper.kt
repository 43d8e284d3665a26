// Stand-in for the consent SDK's view helpers (com.lansano.otpublishers.headless.UI.Helper), which no registry
// here serves: only the members the first commit's two consent screens call, written from those callers.
package com.lansano.otpublishers.headless.UI.Helper

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.Internal.Event.OTConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventStore
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.OTFontProperty

class OTUIHelper {

    fun getOTView(context: Context, inflater: LayoutInflater, container: ViewGroup?, layoutId: Int): View =
        inflater.inflate(layoutId, container, false)

    fun styleButtonContainer(container: LinearLayout, context: Context) {
        container.orientation = LinearLayout.VERTICAL
    }

    /** Hands the event to the store, which tells the app's listeners. */
    fun sendEvent(event: OTConsentEvent, store: OTEventStore?) {
        store?.post(event)
    }

    fun postEvent(event: OTConsentEvent, store: OTEventStore?) = sendEvent(event, store)

    fun setHtmlText(context: Context, textView: TextView, text: String?) {
        textView.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun expandBottomSheet(activity: Activity?, dialog: BottomSheetDialog?) {
        dialog?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun adjustDialogLayout(activity: Activity?, dialog: BottomSheetDialog?) = expandBottomSheet(activity, dialog)

    fun setButtonFont(button: Button, font: OTFontProperty, configuration: OTConfiguration?) = setTextFont(button, font, configuration)

    /** A typeface the app registered under the font's name, else the font family, in the font's style. */
    fun setTextFont(textView: TextView, font: OTFontProperty, configuration: OTConfiguration?) {
        val style = OTFontProperty.getTextStyle(textView, font.fontStyle)
        val typeface = font.fontName?.let { configuration?.getOtTypeFaceMap(it) }
            ?: font.fontFamily?.takeIf { it.isNotEmpty() }?.let { Typeface.create(it, style) }
        if (typeface != null) textView.typeface = typeface else textView.setTypeface(textView.typeface, style)
    }

    fun setToggleColors(context: Context, toggle: SwitchCompat, thumbColor: String?, trackColor: String?) {
        thumbColor?.takeIf { it.isNotEmpty() }?.let { toggle.thumbTintList = ColorStateList.valueOf(Color.parseColor(it)) }
        trackColor?.takeIf { it.isNotEmpty() }?.let { toggle.trackTintList = ColorStateList.valueOf(Color.parseColor(it)) }
    }

    companion object {
        @JvmStatic
        fun showDivider(view: View) {
            view.visibility = View.VISIBLE
        }

        /** 1 when the device is in dark mode, else 0. */
        @JvmStatic
        fun getThemeMode(context: Context, configuration: OTConfiguration?): Int =
            if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) 1 else 0

        /** The screen's height when [height] holds, else its width, in pixels. */
        @JvmStatic
        fun getScreenDimension(activity: Activity, height: Boolean): Int =
            activity.resources.displayMetrics.let { if (height) it.heightPixels else it.widthPixels }

        @JvmStatic
        fun setButtonBackground(context: Context, button: Button, property: ButtonProperty, backgroundColor: String?, borderColor: String?) {
            if (backgroundColor.isNullOrEmpty()) return
            button.background = GradientDrawable().apply {
                setColor(Color.parseColor(backgroundColor))
                cornerRadius = (property.borderRadius?.toFloatOrNull() ?: 0f) * context.resources.displayMetrics.density
                if (!borderColor.isNullOrEmpty()) setStroke(2, Color.parseColor(borderColor))
            }
        }

        @JvmStatic
        fun setTextAlignment(textView: TextView, alignment: String?) {
            when (alignment?.lowercase()) {
                "center" -> textView.gravity = Gravity.CENTER_HORIZONTAL
                "right", "end" -> textView.gravity = Gravity.END
                "left", "start" -> textView.gravity = Gravity.START
            }
        }

        @JvmStatic
        fun setImageColor(imageView: ImageView, color: String) {
            imageView.setColorFilter(Color.parseColor(color))
        }

        @JvmStatic
        fun copyToClipboard(context: Context, textView: TextView) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("DS ID", textView.text))
        }
    }
}
