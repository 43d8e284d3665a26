/*
 * Edits the user's first name, last name and email. The user feed of the activity-scoped
 * AccountViewModel fills the fields and records their starting values. The update button sends
 * only the fields that changed, and only once all of them pass validation. While the feed or an
 * update reports Loading a dialog is shown, a successful update navigates up, and errors go to a
 * snackbar.
 */
package uk.co.zennevan.ziffit.account.update

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.account.AccountViewModel
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentPersonalDetailsUpdateBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.field.ConfirmableFieldComponent
import uk.co.zennevan.ziffit.field.FieldComponent
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.widget.LoadingDialog

class PersonalDetailsUpdateFragment :
    BaseFragment<AccountViewModel, FragmentPersonalDetailsUpdateBinding>(AccountViewModel::class.java) {

    private val dialogLoading by lazy {
        LoadingDialog.create(this)
    }
    /**
     * Starting values keyed by field name, filled by setFields. Until the user has loaded, the map
     * is empty, so every lookup gives null and any field with non-null input counts as changed.
     */
    private val fieldsOriginalValues = HashMap<String, Any?>()

    override fun setupViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentPersonalDetailsUpdateBinding =
        FragmentPersonalDetailsUpdateBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackScreen("Update Personal Details")

        // Scoping to the activity shares one AccountViewModel with the other fragments of the same
        // activity.
        viewModel = ViewModelProvider(requireActivity()).get(classVm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()

        viewModel.user.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    dialogLoading.remove()
                    // A Success without data leaves the fields and their recorded starting values
                    // as they were.
                    response.data?.let { setFields(it) }
                }
                is Resource.Error -> {
                    dialogLoading.remove()
                    displayErrorSnackbar(response.error)
                }
                is Resource.Loading -> {
                    dialogLoading.show()
                }
            }
        })
    }

    private fun initUi() {
        with(binding) {
            toolbar.setupWithNavController(findNavController())

            /* email */
            fieldEmail.setRegex(Patterns.EMAIL_ADDRESS.toRegex())

            /* update details button */
            buttonUpdateDetails.setOnClickListener {
                updatePersonalData()
            }
        }
    }

    private fun setFields(user: User) {
        with(binding) {
            // Each starting value is read back from the field after it is set, so a field the user
            // leaves untouched compares equal to it later.
            fieldFirstName.input = user.firstName
            fieldsOriginalValues[getString(R.string.field_first_name)] = fieldFirstName.input
            fieldLastName.input = user.lastName
            fieldsOriginalValues[getString(R.string.field_last_name)] = fieldLastName.input
            fieldEmail.input = user.email
            fieldsOriginalValues[getString(R.string.field_email)] = fieldEmail.input
        }
    }

    private fun updatePersonalData() {
        val fieldsToValidate = listOf(
            binding.fieldFirstName,
            binding.fieldLastName,
            binding.fieldEmail
        )

        /* filter out untouched fields */
        val changedFields = fieldsToValidate.filter {
            // Only edited fields are validated and sent: changing just the email sends a one-entry
            // map.
            it.input != fieldsOriginalValues[it.name]
        }

        /* validate the fields */
        val fieldsValidated = ArrayList<FieldComponent<*>>()
        changedFields.forEach {
            // A field failing its own input check gets its default error. One with a confirmation
            // mismatch gets the confirmation error text. Only fields passing both checks are kept.
            when {
                (!it.hasValidInput()) -> {
                    it.showInvalidInputError()
                }
                (it is ConfirmableFieldComponent<*>) && it.hasConfirmationError() -> {
                    it.showInvalidInputError(getString(com.belnovio.common.R.string.error_field_confirmation))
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

        // A rejected field leaves the map smaller than changedFields, so nothing is sent: two
        // changed fields with one invalid give 1 against 2.
        if (fieldData.size != changedFields.size) return

        val update = viewModel.updatePersonalData(fieldData)
        update.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    dialogLoading.remove()
                    findNavController().navigateUp()
                }
                is Resource.Error -> {
                    dialogLoading.remove()
                    displayErrorSnackbar(response.error)
                }
                is Resource.Loading -> {
                    dialogLoading.show()
                }
            }
        })
    }

}
