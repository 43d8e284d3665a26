/*
 * Lets the user change their password through three fields. initUi records each field's starting
 * value by field name, and each button press compares against those values. Only fields that
 * differ are sent to the activity-scoped AccountViewModel, and only when all of them pass
 * validation. Each press observes a new change request: Loading shows a dialog, Success closes the
 * screen and Error shows a snackbar.
 */
package uk.co.zennevan.ziffit.account.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.account.AccountViewModel
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentPasswordUpdateBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.field.ConfirmableFieldComponent
import uk.co.zennevan.ziffit.field.FieldComponent
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.exception.PasswordMatchingException
import uk.co.zennevan.ziffit.widget.LoadingDialog

class PasswordUpdateFragment :
    BaseFragment<AccountViewModel, FragmentPasswordUpdateBinding>(AccountViewModel::class.java) {

    private val dialogLoading by lazy {
        LoadingDialog.create(this)
    }
    /**
     * Maps a field's name to its starting value. Every password field starts as an empty string,
     * so any field holding other input counts as changed.
     */
    private val fieldsOriginalValues = HashMap<String, Any?>()

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPasswordUpdateBinding =
        FragmentPasswordUpdateBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackScreen("Update password")

        // Scoping to the activity shares one AccountViewModel with the other fragments of the same
        // activity.
        viewModel = ViewModelProvider(requireActivity()).get(classVm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        with(binding) {
            toolbar.setupWithNavController(findNavController())

            /* current password */
            fieldsOriginalValues[getString(R.string.field_password)] = ""

            /* new password */
            fieldNewPassword.addPasswordRegex()
            fieldsOriginalValues[getString(R.string.field_new_password)] = ""

            /* confirm password */
            fieldPasswordConfirm.addPasswordRegex()
            fieldsOriginalValues[getString(R.string.field_password_confirm)] = ""

            /* update details button */
            buttonUpdateDetails.setOnClickListener {
                updatePassword()
            }
        }
    }

    private fun updatePassword() {
        val fieldsToValidate = listOf(
            binding.fieldCurrentPassword,
            binding.fieldNewPassword,
            binding.fieldPasswordConfirm
        )

        /* filter out untouched fields */
        val changedFields = fieldsToValidate.filter {
            // Fields still equal to their starting value are left out and never validated. A field
            // whose name has no entry compares against null.
            it.input != fieldsOriginalValues[it.name]
        }

        /* validate the fields */
        val fieldsValidated = ArrayList<FieldComponent<*>>()
        changedFields.forEach {
            // A field failing its own input check gets its default error. One with a confirmation
            // mismatch gets the generic error text. Only fields passing both checks reach
            // fieldsValidated.
            when {
                (!it.hasValidInput()) -> {
                    it.showInvalidInputError()
                }
                (it is ConfirmableFieldComponent<*>) && it.hasConfirmationError() -> {
                    it.showInvalidInputError(getString(com.belnovio.common.R.string.error_field_generic))
                }
                else -> {
                    fieldsValidated += it
                }
            }
        }

        /* pass the fields to the view model */
        val fieldData = fieldsValidated.map {
            it.name to it.input
        }.toMap(HashMap())

        // Any rejected field makes the map smaller than changedFields, so nothing is sent: three
        // changed fields with one invalid give 2 against 3. With no changed field both sizes are
        // 0, and the request goes ahead with an empty map.
        if (fieldData.size != changedFields.size) return

        val update = viewModel.changePassword(fieldData)
        update.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    dialogLoading.remove()
                    findNavController().navigateUp()
                }
                is Resource.Error -> {
                    dialogLoading.remove()
                    // A PasswordMatchingException gets its own message; any other error is shown
                    // as passed back.
                    if (response.error is PasswordMatchingException) {
                        displayErrorSnackbar(R.string.error_passwords_not_match, 0)
                    } else {
                        displayErrorSnackbar(response.error)
                    }

                }
                is Resource.Loading -> {
                    dialogLoading.show()
                }
            }
        })
    }

}
