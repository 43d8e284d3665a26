/*
 * Hosts the Compose settings screen inside a view-based fragment. It passes the screen a view
 * model built by the nested factory from the preference manager and experiment handler, plus a
 * callback that opens the cookie preference centre. Both lazy properties call requireContext or
 * requireActivity, so they must first be read while the fragment is attached; here that happens
 * during composition or from the callback.
 */
package uk.co.zennevan.ziffit.help.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import uk.co.zennevan.ziffit.Application
import uk.co.zennevan.ziffit.databinding.FragmentAppSettingsBinding
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.OneTrustEventListener
import uk.co.zennevan.ziffit.util.PreferenceManager
import uk.co.zennevan.ziffit.util.baseview.BaseFragmentWithBinding
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler

class AppSettingsFragment : BaseFragmentWithBinding<FragmentAppSettingsBinding>() {

    /**
     * Built on the first cookie-settings request, so the event listener is added once per fragment
     * instance.
     */
    private val otPublishersHeadlessSDK: OTPublishersHeadlessSDK by lazy {
        OTPublishersHeadlessSDK(requireContext()).apply {
            addEventListener(OneTrustEventListener())
        }
    }

    /**
     * The view model is obtained through a ViewModelProvider on first access, so it is retained
     * across configuration changes and cleared with the fragment.
     */
    private val viewModel: AppSettingsViewModel by lazy {
        // The cast throws ClassCastException if the activity's application is not this app's
        // Application subclass.
        val app = requireActivity().application as Application
        val factory = AppSettingsViewModelFactory(app)
        ViewModelProvider(this, factory).get(AppSettingsViewModel::class.java)
    }

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAppSettingsBinding {
        return FragmentAppSettingsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("App Settings")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            composeView.setContent {
                // Keyed on the fragment, so recompositions reuse the same lambda instance rather
                // than passing AppSettingsScreen a new one each time.
                val openCookieSettings = remember(this@AppSettingsFragment) {
                    { otPublishersHeadlessSDK.showPreferenceCenterUI(requireActivity()) }
                }

                AppSettingsScreen(
                    viewModel = viewModel,
                    openCookieSettings = openCookieSettings,
                )
            }
        }
    }

    class AppSettingsViewModelFactory(
        private val app: Application,
    ) : ViewModelProvider.Factory {
        /**
         * isAssignableFrom is also true when a supertype such as ViewModel itself is requested,
         * and that request still gets an AppSettingsViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AppSettingsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AppSettingsViewModel(
                    PreferenceManager.getInstance(app),
                    ExperimentHandler.getInstance(),
                ) as T
            }

            // Any other requested class fails here, so a new view model type needs its own branch
            // above.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
