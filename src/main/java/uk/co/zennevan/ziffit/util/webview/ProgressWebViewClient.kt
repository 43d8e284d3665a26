package uk.co.zennevan.ziffit.util.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible

/**
 * Shows [progress] while a page loads in the web view, and hides it when the page has finished,
 * whether it loaded or failed.
 */
class ProgressWebViewClient(
    private val progress: View,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progress.isVisible = true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progress.isVisible = false
    }
}
