// Stand-in for the consent SDK's footer styling (com.lansano.otpublishers.headless.cmp.ui), which no registry here
// serves: only the members the first commit's two consent screens call, written from those callers.
package com.lansano.otpublishers.headless.cmp.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.PCDataConfig
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeSdkLabel

object CmpTextStyler {
    /** The footer naming the consent platform shows only when the PC data asks for its logo ("showOTLogo"). */
    @JvmStatic
    fun setPoweredByText(footer: TextView, configuration: OTConfiguration?, config: PCDataConfig) {
        footer.visibility = if (config.showOTLogo) View.VISIBLE else View.GONE
        config.itemTitleTextColor?.let { footer.setTextColor(Color.parseColor(it)) }
    }

    @JvmStatic
    fun style(label: TextView, configuration: OTConfiguration?, sdkLabel: PurposeSdkLabel) {
        val property = sdkLabel.textProperty
        label.visibility = property.visibility
        label.text = property.text
        property.textColor?.let { label.setTextColor(Color.parseColor(it)) }
    }
}
