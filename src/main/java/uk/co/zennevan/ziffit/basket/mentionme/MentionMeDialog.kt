package uk.co.zennevan.ziffit.basket.mentionme

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.databinding.DialogWebViewBinding
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.util.baseview.BaseDialogWithBinding
import uk.co.zennevan.ziffit.util.webview.ProgressWebViewClient

/**
 * Shows a refer-a-friend page at the url argument: the referrer's page (offered after a trade) or
 * the referee's page (a friend's offer, opened from the promo code screen). The url type picks the
 * toolbar title.
 */
class MentionMeDialog : BaseDialogWithBinding<DialogWebViewBinding>() {

    enum class MentionMeUrlType {
        REFERRER,
        REFEREE
    }

    private val args: MentionMeDialogArgs by navArgs()

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWebViewBinding =
        DialogWebViewBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController(), useCloseIcon = true)
        binding.toolbar.setTitle(
            when (args.urlType) {
                MentionMeUrlType.REFERRER -> R.string.title_referrer
                MentionMeUrlType.REFEREE -> R.string.title_referee
            }
        )

        // The pages are scripted, so JavaScript and DOM storage are on.
        binding.webContent.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.webContent.webViewClient = ProgressWebViewClient(binding.progressScreen)
        binding.webContent.loadUrl(args.url)
    }

    /**
     * Stop WebView loading when the view is destroyed.
     */
    override fun onDestroyView() {
        binding.webContent.stopLoading()
        super.onDestroyView()
    }
}
