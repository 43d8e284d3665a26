/*
 * Shows the input form for the payment option passed in the navigation arguments, checks what the
 * user enters, and then moves on to choosing delivery. Once the view exists, the form data is
 * observed, and each time it arrives initScreenComponents rebuilds the field views inside
 * linearFields. The submit button runs validatePaymentDetails, which checks the fields on the
 * device first and then asks the view model to validate them. When that succeeds,
 * observeDeliveryMethods fetches collection options and goToNext picks the next destination.
 * Fields that open another activity share fieldForResult with activityLauncher, which passes the
 * returned result back to the field that asked for it.
 */
package uk.co.zennevan.ziffit.basket.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belnovio.common.R as CommonR
import com.selbevel.designsystem.R as DesignR
import kotlin.sequences.filterIsInstance
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.delivery.CollectionOptionWithLocations
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.cart.model.formfield.AddressFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.CharitySearchFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.DisplayFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.FormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.GiftaidFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.SortCodeFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.TextBasedFormField
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.FragmentPaymentDetailsBinding
import uk.co.zennevan.ziffit.extension.addAddressFormField
import uk.co.zennevan.ziffit.extension.addCharitySearchFormField
import uk.co.zennevan.ziffit.extension.addDisplayFormField
import uk.co.zennevan.ziffit.extension.addGiftaidFormField
import uk.co.zennevan.ziffit.extension.addSortCodeFormField
import uk.co.zennevan.ziffit.extension.addTextBasedFormField
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.dismissKeyboard
import uk.co.zennevan.ziffit.extension.isCourier
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.field.ConfirmableFieldComponent
import uk.co.zennevan.ziffit.field.FieldComponent
import uk.co.zennevan.ziffit.field.FieldDisplay
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.viewmodel.CheckoutViewModel

class PaymentDetailsFragment :
    BaseFragment<PaymentDetailsViewModel, FragmentPaymentDetailsBinding>(PaymentDetailsViewModel::class.java) {

    private val args: PaymentDetailsFragmentArgs by navArgs()
    /**
     * Holds the field that started an external activity. It is set just before the launch and
     * cleared once the result is delivered, so only one request can be pending. A second launch
     * before the first returns replaces the stored field.
     */
    private var fieldForResult: FieldComponent<*>? = null

    /**
     * registerForActivityResult has to be called before the fragment is started, and a property
     * initializer meets that rule. If a result arrives while no field is waiting, a generic error
     * snackbar is shown instead.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            fieldForResult?.let {
                it.handleActivityResult(
                    result.resultCode,
                    result.data
                )
                // Clearing the field stops a later, unrelated result from reaching the same
                // component.
                fieldForResult = null
            } ?: displayErrorSnackbar(R.string.error_generic_unknown, 0)
        }


    override fun setupViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPaymentDetailsBinding {
        return FragmentPaymentDetailsBinding.inflate(inflater, container, false)
    }

    private fun addFormField(
        field: FormField,
        previousField: FieldComponent<*>? = null,
        email: String?,
        address: Address?
    ): FieldComponent<*> {
        // Picks the builder by the field's subtype. Only text fields get the email and only
        // address fields get the address. Any other FormField subtype reaches error(), which
        // throws IllegalStateException and stops the whole form from being built.
        return when (field) {
            is TextBasedFormField -> {
                binding.linearFields.addTextBasedFormField(
                    field,
                    previousField,
                    email
                )
            }
            is SortCodeFormField -> {
                binding.linearFields.addSortCodeFormField(
                    field,
                    previousField
                )
            }

            is AddressFormField -> {
                // The callback records which component launched the intent, so the activity result
                // can be sent back to it.
                binding.linearFields.addAddressFormField(
                    field,
                    previousField,
                    address
                ) { component, intent ->
                    fieldForResult = component
                    activityLauncher.launch(intent)
                }
            }
            is DisplayFormField -> {
                binding.linearFields.addDisplayFormField(field)
            }
            is GiftaidFormField -> {
                binding.linearFields.addGiftaidFormField(field)
            }
            is CharitySearchFormField -> {
                binding.linearFields.addCharitySearchFormField(field) { component, intent ->
                    fieldForResult = component
                    activityLauncher.launch(intent)
                }
            }
            else -> {
                // The field's toString is placed in the message to show which descriptor was not
                // handled.
                error("Trying to add unexpected form field - $field")
            }
        }
    }

    private fun addFormFields(
        paymentOption: PaymentOptionDescriptor,
        email: String?,
        address: Address?
    ) {
        // Clears old views first, because this runs every time form data is emitted; without it
        // the fields would be added twice.
        binding.linearFields.removeAllViews()

        paymentOption.fields.forEach { formField ->
            val confirmationField = addFormField(formField, email = email, address = address)

            if (formField.requiresConfirmation) {
                // A field marked requiresConfirmation gets a second view of the same descriptor,
                // linked to the first through previousField. For example, one such field produces
                // two views in a row: the original, then its copy that must match it.
                addFormField(formField, confirmationField, email, address = address)
            }
        }
    }


    /**
     * While loading, the button text is removed, a spinner appears and the button stops taking
     * clicks, so repeated taps cannot start another validation. The loading state is also
     * announced for accessibility.
     */
    private fun displayLoadingNext(isLoading: Boolean) {
        if (isLoading) {
            binding.progressNext.visibility = View.VISIBLE
            binding.buttonNext.text = ""
            binding.buttonNext.isClickable = false
            announceForAccessibility(requireContext(),
                PaymentDetailsFragment::class.java,
                DesignR.string.content_desc_loading
            )
        } else {
            binding.progressNext.visibility = View.GONE
            binding.buttonNext.setText(DesignR.string.action_submit)
            binding.buttonNext.isClickable = true
        }
    }

    private fun goToNext(
        paymentOption: PaymentOptionDescriptor,
        formFieldData: HashMap<String, Any?>,
        collectionOptionsWithLocations: List<CollectionOptionWithLocations>,
    ) {

        // Goes straight to delivery details only when there is exactly one collection option, that
        // option is a courier and the region is GB. Two options, or a single non-courier option,
        // lead to the delivery method chooser instead. Shipping info is tracked only on the direct
        // path.
        val action =
            if (collectionOptionsWithLocations.size == 1 && collectionOptionsWithLocations.first().collectionOption.isCourier() && ZiffitRegion.isRegionGB()) {
                viewModel.trackShippingInfoAdded(collectionOptionsWithLocations.first().collectionOption)
                PaymentDetailsFragmentDirections.actionPaymentDetailsToDeliveryDetails(
                    paymentOption,
                    formFieldData,
                    collectionOptionsWithLocations[0]
                )
            } else {
                PaymentDetailsFragmentDirections.actionPaymentDetailsToDeliveryMethod(paymentOption,
                    formFieldData)
            }

        navigate(action)
    }


    /**
     * The toolbar title, intro text and fields all come from the navigation argument; the form
     * data only supplies the values to prefill.
     */
    private fun initScreenComponents(formData: CheckoutViewModel.FormData) {
        val paymentOption = args.paymentOption
        binding.toolbar.title = paymentOption.title
        binding.textIntro.setText(paymentOption.description)

        addFormFields(paymentOption, formData.email, formData.address)

        // Hiding the keyboard first keeps the error messages and snackbars in view.
        binding.buttonNext.setOnClickListener {
            dismissKeyboard()
            validatePaymentDetails(paymentOption)
        }
    }

    private fun observeDeliveryMethods(
        paymentOption: PaymentOptionDescriptor,
        formFieldData: HashMap<String, Any?>
    ) {
        // Any earlier observer is removed first. Each successful submit calls this again, and
        // stacked observers would each navigate when a single result arrived.
        viewModel.collectionOptions.removeObservers(viewLifecycleOwner)
        viewModel.collectionOptions
            .observe(viewLifecycleOwner) { result ->
                if (result is Resource.Success) {
                    // The spinner started by validation keeps running until the collection options
                    // come back, and it stops here.
                    displayLoadingNext(false)
                    // An empty list means there is nowhere to continue to, so a snackbar is shown
                    // and the screen stays where it is.
                    if (result.data.isEmpty()) {
                        displayErrorSnackbar(R.string.error_no_collection_option, 0)
                    } else {
                        goToNext(
                            paymentOption, formFieldData,
                            collectionOptionsWithLocations = result.data
                        )
                    }
                } else if (result is Resource.Error) {
                    displayLoadingNext(false)
                    val error = LogCenter.resolveError(result.error)
                    // The retry action only fetches the options again; the observer is still
                    // attached and handles the new result.
                    displayErrorSnackbar(
                        error.firstMessage(requireContext()),
                        0
                    ) { viewModel.fetchCollectionOptions() }
                }
            }

        // The fetch starts after the observer is attached, so the observer receives its result.
        viewModel.fetchCollectionOptions()
    }

    private fun observeFormData() {
        // A full-screen spinner covers the form until the data or an error arrives.
        viewModel.collectFormData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is CheckoutViewModel.Loading -> {
                    binding.progressScreen.visibility = View.VISIBLE
                }
                is CheckoutViewModel.Error -> {
                    binding.progressScreen.visibility = View.GONE
                    displayErrorSnackbar(result.error)
                }
                is CheckoutViewModel.FormData -> {
                    binding.progressScreen.visibility = View.GONE
                    initScreenComponents(result)
                }
            }
        }
    }

    private fun validatePaymentDetails(paymentOption: PaymentOptionDescriptor) {
        // The children are read as a lazy sequence. FieldDisplay components are skipped because
        // they show content and take no input.
        val components =
            binding.linearFields.children
                .filterIsInstance<FieldComponent<*>>()
                .filterNot { it is FieldDisplay }

        // filter visits every component, so each invalid field shows its error in one pass, not
        // only the first one. A field can pass its own check and still fail when its confirmation
        // does not match.
        val inputs = components.filter {
            if (!it.hasValidInput()) {
                it.showInvalidInputError()
                false
            } else if (it is ConfirmableFieldComponent<*> && it.hasConfirmationError()) {
                it.showInvalidInputError(
                    getString(CommonR.string.error_field_confirmation)
                )
                false
            } else {
                true
            }
        }
            .map { it.name to it.input }
            .toMap(hashMapOf())

        // Not all components returned an input, meaning not all are valid
        if (inputs.size != components.count())
            // Leaves without a network call, and the field errors stay on screen.
            return

        // A new LiveData is observed on every tap. Loading shows the button spinner. Success
        // records tracking and moves on to the delivery options. Error turns the spinner off and
        // offers a retry that runs validatePaymentDetails again, including the checks on the
        // device.
        viewModel.validatePaymentDetails(
            paymentOption,
            inputs
        ).observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Success -> {
                    viewModel.trackPaymentInfoAdded(paymentOption)
                    // The validated inputs go forward as a navigation argument to whichever
                    // delivery screen comes next.
                    observeDeliveryMethods(paymentOption, inputs)
                }
                is Resource.Error -> {
                    displayLoadingNext(false)
                    displayErrorSnackbar(state.error) { validatePaymentDetails(paymentOption) }
                }
                is Resource.Loading -> {
                    displayLoadingNext(true)
                }
                else -> {
                    // Nothing to do here
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking happens in onCreate, so it runs once for each fragment instance and not again
        // when the view is recreated.
        trackScreen("PaymentDetails")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())

        // The progress bar content is set here, but whether it shows depends on the experiment
        // result observed below.
        binding.composeCheckoutProgressView.setContent { CheckoutBarNoSteps() }
        // The screen spinner stays visible until observeFormData receives a result.
        binding.progressScreen.visibility = View.VISIBLE

        viewModel.runCheckoutProgressBarExperiment().observe(viewLifecycleOwner) {
            binding.composeCheckoutProgressView.isVisible = it
        }
        observeFormData()
    }
}
