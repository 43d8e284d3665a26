// Stand-in for the consent SDK's view helpers (com.lansano.otpublishers.headless.UI.Helper), which no registry
// here serves: only the members the first commit's two consent screens call, written from those callers.
package com.lansano.otpublishers.headless.UI.Helper

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

object OTHtmlHelper {
    @JvmStatic
    fun setLinkTextColor(textView: TextView, color: String) {
        textView.setTextColor(Color.parseColor(color))
        textView.setLinkTextColor(Color.parseColor(color))
    }
}

object OTFontStyler {
    @JvmStatic
    fun applyTextStyle(textView: TextView, style: Int) {
        textView.setTypeface(textView.typeface ?: Typeface.DEFAULT, style)
    }
}
