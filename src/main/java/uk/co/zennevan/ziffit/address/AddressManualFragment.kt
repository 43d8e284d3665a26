package uk.co.zennevan.ziffit.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.FragmentAddressManualBinding
import uk.co.zennevan.ziffit.extension.dismissKeyboard
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.field.FieldText
import uk.co.zennevan.ziffit.util.baseview.BaseFragment

/**
 * The address form: filled from the picked address when there is one, else typed in. Done
 * validates the fields, lets [AddressViewModel.saveAddress] complete the address and returns it to
 * the caller of [AddressActivity] under [AddressActivity.EXTRA_ADDRESS].
 */
class AddressManualFragment : BaseFragment<AddressViewModel, FragmentAddressManualBinding>(
    AddressViewModel::class.java
) {

    private val args: AddressManualFragmentArgs by navArgs()

    /**
     * The picked address, whose coordinates are kept when the form is saved. Clearing the form
     * drops it, so the typed address is looked up instead.
     */
    private var address: Address? = null

    private val fields: List<FieldText>
        get() = with(binding) {
            listOf(fieldLine1, fieldLine2, fieldTown, fieldCounty, fieldPostcode)
        }

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressManualBinding {
        return FragmentAddressManualBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same instance as the search screen, through the activity.
        viewModel = ViewModelProvider(requireActivity())[AddressViewModel::class.java]
        if (savedInstanceState?.getBoolean("address_cleared") != true) address = args.address
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("address_cleared", address == null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.clear) {
                address = null
                fields.forEach { field -> field.input = null }
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }

        if (ZiffitRegion.isRegionUS()) {
            binding.fieldPostcode.addZipcodeRegex()
        } else {
            binding.fieldPostcode.addPostcodeRegex()
        }

        binding.buttonDone.setText(args.addressEntryButtonTitle)
        binding.buttonDone.setOnClickListener {
            saveAddress()
        }

        // Restored views keep what was typed; only a fresh form is filled from the address.
        if (savedInstanceState == null) {
            address?.let { setFields(it) }
        }
    }

    private fun setFields(address: Address) {
        with(binding) {
            // The form has no house number field, so the number leads the first line.
            fieldLine1.input = listOfNotNull(address.houseNumber, address.addressLine1)
                .filter { it.isNotBlank() }
                .joinToString(" ")
            fieldLine2.input = address.addressLine2
            fieldTown.input = address.city
            fieldCounty.input = address.county
            fieldPostcode.input = address.postcode
        }
    }

    private fun saveAddress() {
        val invalidFields = fields.filter { !it.hasValidInput() }
        if (invalidFields.isNotEmpty()) {
            invalidFields.forEach { it.showInvalidInputError() }
            return
        }
        dismissKeyboard()

        // In form order, so a lookup from the fields reads them as one address line.
        val values = fields.mapNotNull { field -> field.input?.let { field.name to it } }.toMap()

        val addressLiveData = viewModel.saveAddress(values, address)
        addressLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                is Resource.Loading -> displayLoading(true)
                is Resource.Success -> {
                    addressLiveData.removeObservers(viewLifecycleOwner)
                    displayLoading(false)
                    requireActivity().apply {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(AddressActivity.EXTRA_ADDRESS, status.data)
                        )
                        finish()
                    }
                }
                is Resource.Error -> {
                    addressLiveData.removeObservers(viewLifecycleOwner)
                    displayLoading(false)
                    displayErrorSnackbar(status.error)
                }
            }
        }
    }

    private fun displayLoading(isLoading: Boolean) {
        binding.progressDone.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Disabled while saving, so a second tap can't send the form twice.
        binding.buttonDone.isEnabled = !isLoading
    }
}
