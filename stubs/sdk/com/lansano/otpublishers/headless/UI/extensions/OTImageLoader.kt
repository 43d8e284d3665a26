// Stand-in for the consent SDK's image loading (com.lansano.otpublishers.headless.UI.extensions), which no registry
// here serves: only the member the first commit's preference centre calls, written from its caller, with Glide.
package com.lansano.otpublishers.headless.UI.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide

object OTImageLoader {
    @JvmStatic
    fun loadImage(placeholder: Int, timeoutMillis: Int, imageView: ImageView, proxyUrl: String?, url: String, tag: String) {
        Glide.with(imageView).load(proxyUrl ?: url).placeholder(placeholder).timeout(timeoutMillis).into(imageView)
    }
}
