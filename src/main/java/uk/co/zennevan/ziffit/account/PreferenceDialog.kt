/*
 * Shows a rounded bottom sheet with an email marketing switch. The switch's checked state is the
 * inverse of the consent value loaded from the activity-scoped AccountViewModel. The loaded result
 * sets the switch before its change listener is attached. After that, each toggle sends the
 * inverted state back through the view model and observes the result. updateVisibility swaps the
 * content for a progress view while either request is loading.
 */
package uk.co.zennevan.ziffit.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.DialogPreferencesBinding
import uk.co.zennevan.ziffit.extension.addClickableText
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.util.UrlUtils
import uk.co.zennevan.ziffit.util.baseview.BaseBottomSheetDialog

class PreferenceDialog : BaseBottomSheetDialog<DialogPreferencesBinding>() {

    /**
     * Assigned in onCreate, so it is ready before onViewCreated starts observing it.
     */
    private lateinit var viewModel: AccountViewModel

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPreferencesBinding.inflate(inflater, container, false)

    override fun getTheme(): Int {
        return R.style.Theme_App_RoundedBottomSheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingManager.getInstance().trackScreen("Preference")

        // Scoped to the activity, so this dialog shares one AccountViewModel instance with other
        // screens of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            // Passes the new dialog to expendDialogOnShow before returning it.
            expendDialogOnShow(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.fetchNewsletterConsentData().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val newStatus = resource.data

                    val switchState = binding.switchEmailMarketing.isChecked

                    binding.switchEmailMarketing.isEnabled = true
                    // The switch is set to the inverse of the loaded value. Data true with the
                    // switch checked unchecks it, and data false with it unchecked checks it. The
                    // other two cases already match, so afterwards isChecked equals !data.
                    if (newStatus && switchState) {
                        binding.switchEmailMarketing.isChecked = false
                    } else if (!newStatus && !switchState) {
                        binding.switchEmailMarketing.isChecked = true
                    }

                    // Attached only after the initial state is set, so that programmatic change
                    // does not send an update request.
                    setupSwitchOnCheckedChangeListener()

                    updateVisibility(false)
                }

                is Resource.Error -> {
                    // On a failed load the switch stays visible but disabled, so consent cannot be
                    // changed from an unknown state.
                    binding.switchEmailMarketing.isEnabled = false
                    updateVisibility(false)
                }

                else -> updateVisibility(true)
            }
        }

        // Runs on every tap of the switch, in addition to the checked-change listener.
        binding.switchEmailMarketing.setOnClickListener {
            viewModel.doNotShowExpiryDateAnymore()
        }

        // Makes the privacy notice phrase inside the consent text tappable; a tap opens the terms
        // dialog with the privacy policy URL.
        binding.textEmailMarketingDescription.addClickableText(
            getString(R.string.label_consent),
            getString(R.string.label_privacy_notice),
        ) {
            navigate(
                PreferenceDialogDirections.actionDialogTerms(
                    getString(R.string.label_privacy_notice),
                    UrlUtils.privacyPolicyUrl
                )
            )
        }
    }

    private fun setupSwitchOnCheckedChangeListener() {
        // The inverted switch state is sent, matching the inversion applied when the consent value
        // was loaded.
        binding.switchEmailMarketing.setOnCheckedChangeListener { _, newStatus ->
            viewModel.updateNewsletterConsentData(!newStatus).observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // Setting the value the switch already holds does not fire the change
                        // listener again.
                        binding.switchEmailMarketing.isChecked = newStatus
                        updateVisibility(false)
                    }

                    is Resource.Error -> {
                        updateVisibility(false)
                    }

                    else -> updateVisibility(true)
                }
            }
        }
    }

    /**
     * While loading, the switch is removed from layout and the texts become INVISIBLE, so they
     * keep their space, and the progress view shows. When not loading, all of this is reversed.
     */
    private fun updateVisibility(isLoading: Boolean) {
        val invisibilityLevel = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.switchEmailMarketing.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.textEmailMarketingTitle.visibility = invisibilityLevel
        binding.textEmailMarketingDescription.visibility = invisibilityLevel
        binding.progressScreen.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
