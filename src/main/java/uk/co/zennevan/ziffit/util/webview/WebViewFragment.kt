package uk.co.zennevan.ziffit.util.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import uk.co.zennevan.ziffit.databinding.FragmentWebViewBinding
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseFragmentWithBinding

/**
 * Shows the web page at the url argument (the help pages in HelpFragment's detail pane). The
 * screen_name argument tells the pages apart, for tracking and for the hosting screen's title.
 */
class WebViewFragment : BaseFragmentWithBinding<FragmentWebViewBinding>() {

    private val args: WebViewFragmentArgs by navArgs()

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebViewBinding =
        FragmentWebViewBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(args.screenName)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webContent.settings.apply {
            javaScriptEnabled = args.javascript
            domStorageEnabled = args.domStorage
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
