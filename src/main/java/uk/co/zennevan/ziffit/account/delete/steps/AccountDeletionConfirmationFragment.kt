/*
 * Final step of account deletion, where the user re-enters their password and then either deletes
 * the account or asks for a password reset. The AccountDeletionViewModel is fetched from the
 * activity in onCreate, so this screen shares one instance with the other deletion steps in the
 * same activity. It must be assigned before onViewCreated runs initUi. Each button click starts a
 * request whose Resource results drive the UI: Loading shows progress, Success moves on or shows a
 * dialog, and Error shows a snackbar.
 */
package uk.co.zennevan.ziffit.account.delete.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.account.delete.AccountDeletionViewModel
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentAccountDeleteConfirmationBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.initLinkSecondaryStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.widget.LoadingDialog

class AccountDeletionConfirmationFragment :
    BaseFragment<AccountDeletionViewModel, FragmentAccountDeleteConfirmationBinding>(
        AccountDeletionViewModel::class.java
    ) {
    /**
     * Created lazily on first use, so the dialog is only built once a deletion request reports
     * Loading; the same instance is then shown and removed for every later request.
     */
    private val dialogLoading by lazy { LoadingDialog.create(this) }

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAccountDeleteConfirmationBinding {
        return FragmentAccountDeleteConfirmationBinding.inflate(inflater, container, false)
    }

    /**
     * Both actions are toggled together, so that while a deletion is pending neither a second
     * deletion nor a reset request can be started.
     */
    private fun changeButtonsStateOnConfirmationScreen(isEnabled: Boolean) {
        binding.buttonForgot.isEnabled = isEnabled
        binding.buttonDeleteAccount.isEnabled = isEnabled
    }

    private fun deleteAccount() {
        // A null input becomes an empty string, although the click handler has already validated
        // the field. Each call observes a new result tied to the view's lifecycle, so these
        // observations end when the view is destroyed.
        viewModel.deleteAccount(binding.fieldPassword.input ?: "")
            .observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // Buttons are re-enabled and the dialog removed before navigating, so the
                        // screen is not left disabled if the user returns to it.
                        changeButtonsStateOnConfirmationScreen(true)
                        dialogLoading.remove()
                        val action =
                            AccountDeletionConfirmationFragmentDirections.actionDeletionConfirmationToDeletionSuccess()
                        navigate(action)
                    }
                    is Resource.Error -> {
                        changeButtonsStateOnConfirmationScreen(true)
                        dialogLoading.remove()
                        displayErrorSnackbar(resource.error)
                    }
                    is Resource.Loading -> {
                        changeButtonsStateOnConfirmationScreen(false)
                        dialogLoading.show()
                    }
                }
            }
    }

    private fun initUi() {
        binding.buttonForgot.initLinkSecondaryStyle(R.string.action_forgot_password)
        binding.buttonForgot.setOnClickListener {
            // Only the inline progress indicator reflects this request; the buttons stay enabled
            // while it runs.
            viewModel.forgotPassword().observe(viewLifecycleOwner, { resource ->
                when (resource) {
                    is Resource.Success -> {
                        binding.progressForgot.visibility = View.GONE
                        showPasswordResetSuccessDialog()
                    }
                    is Resource.Error -> {
                        binding.progressForgot.visibility = View.GONE
                        displayErrorSnackbar(resource.error)
                    }
                    is Resource.Loading -> {
                        binding.progressForgot.visibility = View.VISIBLE
                    }
                }
            })
        }
        binding.buttonDeleteAccount.setOnClickListener {
            // Validation runs before any request, so an invalid password shows the field's error
            // and never reaches the view model.
            if (!binding.fieldPassword.hasValidInput()) {
                binding.fieldPassword.showInvalidInputError()
                return@setOnClickListener
            }
            deleteAccount()
        }
    }

    private fun showPasswordResetSuccessDialog() {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_success)
            .setMessage(uk.co.zennevan.ziffit.R.string.info_password_reset_success)
            .setPositiveButton(R.string.action_ok, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Account deletion confirmation")

        // Scoped to the activity rather than the fragment, so this step uses the same view model
        // instance as the reasons step.
        viewModel = ViewModelProvider(requireActivity()).get(AccountDeletionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar up navigation follows the nav controller, returning along the back stack.
        binding.toolbar.setupWithNavController(findNavController())

        initUi()
    }
}
