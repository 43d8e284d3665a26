package uk.co.zennevan.ziffit.util.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import uk.co.zennevan.ziffit.databinding.DialogWebViewBinding
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.util.baseview.BaseDialogWithBinding

/**
 * Shows the web page at the url argument in a dialog (terms and privacy notice links). The
 * destination's label is its title argument, so the toolbar set up from the nav controller shows
 * it, with a close icon that leaves the dialog.
 */
class WebViewDialog : BaseDialogWithBinding<DialogWebViewBinding>() {

    private val args: WebViewDialogArgs by navArgs()

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWebViewBinding =
        DialogWebViewBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController(), useCloseIcon = true)

        // The same pages open in the help pane with JavaScript and DOM storage enabled.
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
