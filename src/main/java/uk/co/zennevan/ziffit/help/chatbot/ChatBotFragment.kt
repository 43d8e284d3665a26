/*
 * Shows the chat page in a WebView, with a loading dialog covering the first load and every
 * reload. ChatBotWebClient reports the end of each load through onPageFinished. That callback
 * hides the dialog and shows either the WebView or the reload panel, depending on whether the load
 * failed. The reload button shows the dialog again and loads the same UrlUtils.chatBotUrl.
 */
package uk.co.zennevan.ziffit.help.chatbot

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import uk.co.zennevan.ziffit.databinding.FragmentChatBotBinding
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.UrlUtils
import uk.co.zennevan.ziffit.util.baseview.BaseFragmentWithBinding
import uk.co.zennevan.ziffit.widget.LoadingDialog

/**
 * Shows the chat bot web page, with a reload option when loading fails.
 */
class ChatBotFragment: BaseFragmentWithBinding<FragmentChatBotBinding>(),
    ChatBotWebClient.ChatWebClientListener {

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChatBotBinding =
        FragmentChatBotBinding.inflate(inflater, container, false)

    /**
     * Created lazily on its first show(), and then reused for every later load.
     */
    private val dialogLoading: LoadingDialog by lazy { LoadingDialog.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(screenName = "ChatBot")
    }

    /**
     * Stop WebView loading when the view is destroyed.
     */
    override fun onDestroyView() {
        binding.webViewChatbot.stopLoading()
        super.onDestroyView()
    }

    override fun onPageFinished(error: Boolean) {
        // The web client can report after the fragment has left its activity, so late callbacks
        // are ignored.
        if (!isAdded) return
        dialogLoading.remove()
        if (error) {
            binding.scrollChatBot.visibility = View.VISIBLE
            binding.webViewChatbot.visibility = View.GONE
        } else {
            binding.scrollChatBot.visibility = View.GONE
            binding.webViewChatbot.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())
        dialogLoading.show()

        // These settings come before loadUrl so that the first page load can already run scripts
        // and use DOM storage.
        binding.webViewChatbot.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // The client is attached before loading so that even the first load reports back to
        // onPageFinished.
        binding.webViewChatbot.webViewClient = ChatBotWebClient(chatbotListener = this)
        binding.webViewChatbot.loadUrl(UrlUtils.chatBotUrl)

        // The current panel stays visible until the next onPageFinished swaps the views.
        binding.buttonReloadChatbot.setOnClickListener {
            dialogLoading.show()
            binding.webViewChatbot.loadUrl(UrlUtils.chatBotUrl)
        }
    }
}
