/*
 * Shows a user's name, email and address, with edit links for each section, and offers account
 * deletion through the parent fragment. The view model comes from the host activity, and its user
 * LiveData drives the fields and the loading overlay. Address edits go out to AddressActivity
 * through an activity-result launcher. The returned Address is saved with viewModel.updateAddress,
 * and the label is refreshed when that succeeds. On every resume a banner warns about disabled
 * notifications, unless the user dismissed it within the last 30 days, which PreferenceManager
 * records.
 */
package uk.co.zennevan.ziffit.account

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.address.AddressActivity
import uk.co.zennevan.ziffit.data.extension.isEmptyAddress
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentAccountDetailsBinding
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.initLinkDestructiveStyle
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.isOlderThan
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.extension.updateMargins
import uk.co.zennevan.ziffit.util.PreferenceManager
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.error.LogCenter
import java.util.Date
import kotlin.math.roundToInt

class AccountDetailsFragment :
    BaseFragment<AccountViewModel, FragmentAccountDetailsBinding>(AccountViewModel::class.java) {

    companion object {
        /**
         * Intent extra key for AddressActivity; the value put under it is a string resource id (an
         * Int), not resolved text.
         */
        const val ADDRESS_ENTRY_BUTTON_TITLE =
            "AccountDetailsFragment.ADDRESS_ENTRY_BUTTON_TITLE"

        fun newInstance() = AccountDetailsFragment()
    }

    /**
     * Lazy, because requireContext() only works once the fragment is attached; the first read
     * happens in onResume or in the banner's dismiss handler.
     */
    private val preferenceManager: PreferenceManager by lazy {
        PreferenceManager.getInstance(requireContext())
    }

    /**
     * Returns the "not added" label in two cases: when isEmptyAddress reports the address as
     * empty, and when the address is null. Otherwise it returns the medium formatted address.
     */
    private fun getAddressDisplayText(address: Address?): String {
        if (address.isEmptyAddress()) {
            return getString(R.string.label_have_not_added_address)
        }
        return address?.formattedMedium() ?: getString(R.string.label_have_not_added_address)
    }

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAccountDetailsBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentAccountDetailsBinding.inflate(inflater, container, false)
    }

    private fun initUi() {
        binding.buttonInitiateAccountDelete.initLinkDestructiveStyle(
            R.string.action_delete_account
        )
        // The safe cast means nothing happens on click if the parent fragment does not implement
        // OnNavigateToDeleteAccountListener.
        binding.buttonInitiateAccountDelete.setOnClickListener {
            (parentFragment as? OnNavigateToDeleteAccountListener)?.onNavigateToDeleteAccount()
        }

        binding.buttonEditPersonalDetails.initLinkStyle(com.selbevel.designsystem.R.string.action_edit)
        binding.buttonEditPersonalDetails.setOnClickListener {
            // These directions come from AccountFragmentDirections, so the actions must exist on
            // the account destination in the navigation graph.
            val directions = AccountFragmentDirections.actionAccountToPersonalDetailsUpdate()
            navigate(directions)
        }

        binding.buttonEditPassword.initLinkStyle(com.selbevel.designsystem.R.string.action_edit)
        binding.buttonEditPassword.setOnClickListener {
            val directions = AccountFragmentDirections.actionAccountToPasswordUpdate()
            navigate(directions)
        }

        // The edit and add buttons open the same activity; updateAddressFields keeps exactly one
        // of them visible.
        binding.buttonEditAddress.initLinkStyle(com.selbevel.designsystem.R.string.action_edit)
        binding.buttonEditAddress.setOnClickListener {
            launchAddressActivity()
        }

        binding.buttonAddAddress.initLinkStyle(R.string.action_add_address)
        binding.buttonAddAddress.setOnClickListener {
            launchAddressActivity()
        }

        binding.buttonEditPreferences.initLinkStyle(com.selbevel.designsystem.R.string.action_edit)
        binding.buttonEditPreferences.setOnClickListener {
            val directions = AccountFragmentDirections.actionAccountToPreferencesDialog()
            navigate(directions)
        }
    }

    private fun launchAddressActivity() {
        // setPackage limits the intent to this app's own package.
        val intent = Intent(context, AddressActivity::class.java).apply {
            setPackage(context?.packageName)
            putExtra(
                ADDRESS_ENTRY_BUTTON_TITLE, R.string.action_update_address
            )
        }
        addressUpdateIntentLauncher.launch(intent)
    }

    private fun observeNewsletterConsentData() {
        // Only a Success carrying true opens the "hear from us" dialog. False does nothing, and
        // errors are only logged, never shown to the user.
        viewModel.showNewsletterConsentData().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> if (resource.data) {
                    val directions = AccountFragmentDirections.actionAccountToHearFromUsDialog()
                    navigate(directions)
                }
                is Resource.Error -> LogCenter.logError(resource.error)
                is Resource.Loading -> {}
            }
        }
    }

    private fun observeUser() {
        // Observed with viewLifecycleOwner, so the observer is removed with the view and a
        // recreated view does not get duplicate callbacks.
        viewModel.user.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.progressScreen.visibility = View.GONE
                    // A Success with null data hides the overlay but leaves the previous field
                    // values in place.
                    resource.data?.let { updateFields(it) }
                }
                is Resource.Error -> {
                    binding.progressScreen.visibility = View.GONE
                    displayErrorSnackbar(resource.error)
                }
                is Resource.Loading -> {
                    binding.progressScreen.visibility = View.VISIBLE
                    // Announces loading for screen-reader users, since the overlay alone is only
                    // visual.
                    announceForAccessibility(
                        requireContext(),
                        AccountDetailsFragment::class.java,
                        com.selbevel.designsystem.R.string.content_desc_loading
                    )
                }
            }
        }
    }

    private fun shouldShowNotificationWarning(): Boolean {
        val notificationWarningDismissDate = preferenceManager.notificationWarningDismissDate
        // 30 days in milliseconds
        return notificationWarningDismissDate?.isOlderThan(2592000000L) ?: true
    }

    private fun showNotificationWarning() {
        if (shouldShowNotificationWarning()) {
            // Check whether notifications are enabled for the app
            val notificationManager =
                requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // When notifications are on, the banner is hidden and the stored dismiss date is left
            // unchanged.
            if (notificationManager.areNotificationsEnabled()) {
                binding.banner.hide()
            } else {
                binding.banner.configure(
                    title = requireContext().getString(R.string.title_notifications),
                    message = requireContext().getString(R.string.info_notification_permission_warning),
                    buttonText = requireContext().getString(R.string.action_open_settings),
                    dismissButtonText = requireContext().getString(com.selbevel.designsystem.R.string.action_close),
                    image = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_bell_black_24dp
                    ),
                    buttonClickListener = {
                        it.hide()
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                        startActivity(intent)
                    },
                    dismissButtonClickListener = {
                        it.hide()
                        preferenceManager.notificationWarningDismissDate = Date()
                    }
                )
                binding.banner.show()
            }
        } else {
            binding.banner.hide()
        }
    }

    private fun updateAddress(address: Address) {
        // Every call observes a new LiveData from the view model. On success the label is set from
        // the passed address, not from a reloaded user.
        viewModel.updateAddress(address).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.progressScreen.visibility = View.GONE
                    binding.textUserAddress.text = address.formattedMedium()
                }
                is Resource.Error -> {
                    binding.progressScreen.visibility = View.GONE
                    displayErrorSnackbar(resource.error)
                }
                is Resource.Loading -> binding.progressScreen.visibility = View.VISIBLE
            }
        }
    }

    private fun updateAddressFields(user: User) {
        with(binding) {
            textUserAddress.text = getAddressDisplayText(user.address)
            // The edit and add buttons are mutually exclusive: an empty address shows only "add",
            // a filled one shows only "edit".
            buttonEditAddress.visibility = if (!user.address.isEmptyAddress()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            buttonAddAddress.visibility = if (user.address.isEmptyAddress()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The notice's margin is 0 dp when there is no address and 16 dp otherwise; dpToPx's
            // result is rounded to whole pixels.
            textAddressNotice.updateMargins(
                constraintLayout,
                if (user.address.isEmptyAddress()) {
                    requireContext().dpToPx(0).roundToInt()
                } else {
                    requireContext().dpToPx(16).roundToInt()
                }
            )
        }
    }

    private fun updateFields(user: User) {
        binding.textFirstName.setText(user.firstName)
        binding.textLastName.setText(user.lastName)
        binding.textEmail.setText(user.email)
        updateAddressFields(user)
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. Any result other than RESULT_OK, such as a cancel, is
     * ignored without feedback.
     */
    private val addressUpdateIntentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A missing extra, or an extra that does not unparcel to an Address, both end in the
            // generic error snackbar.
            if (it.data?.hasExtra("AddressActivity.EXTRA_ADDRESS") == true) {
                val address = it.data?.getParcelableExtra<Address>("AddressActivity.EXTRA_ADDRESS")
                address?.let { addr ->
                    updateAddress(addr)
                } ?: run {
                    displayErrorSnackbar(R.string.error_generic_unknown, 0)
                }
            } else {
                displayErrorSnackbar(R.string.error_generic_unknown, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, so recreating only the view does not track the screen
        // again.
        trackScreen("Account Details")
        // Scoped to the activity, so this instance is shared with other fragments in the same
        // activity and outlives recreation of this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(classVm)
    }

    override fun onResume() {
        super.onResume()
        // Checked in onResume, not onViewCreated, so coming back from the system notification
        // settings re-evaluates the banner.
        showNotificationWarning()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons are styled and wired before the observers are attached, so they are ready when
        // the first user data arrives.
        initUi()
        observeUser()
        observeNewsletterConsentData()
    }
}
