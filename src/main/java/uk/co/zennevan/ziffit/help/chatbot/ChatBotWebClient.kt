package uk.co.zennevan.ziffit.help.chatbot

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Reports to [chatbotListener] when each load of the chat bot page finishes, and whether the page
 * itself failed to load (a network error or an HTTP error on the main frame). Errors of the page's
 * own resources do not count.
 */
class ChatBotWebClient(
    private val chatbotListener: ChatWebClientListener,
) : WebViewClient() {

    interface ChatWebClientListener {
        fun onPageFinished(error: Boolean)
    }

    private var error = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Each load, including a reload after an error, starts without an error.
        error = false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            this.error = true
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true) {
            error = true
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        chatbotListener.onPageFinished(error)
    }
}
