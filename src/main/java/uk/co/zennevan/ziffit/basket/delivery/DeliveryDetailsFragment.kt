/*
 * Shows how a chosen collection option delivers the order, builds a delivery form from that
 * option's fields, and submits the order with the payment details passed in through navigation.
 * onCreate reads the navigation args. onViewCreated wires the toolbar, links and buttons, then
 * observeUser waits for form data (email and address) and rebuilds the form through addFormFields,
 * addFormField and addNearestStores. The Next button runs submitOrder, which validates every field
 * component and then calls completeOrder, which observes the view model's result and navigates to
 * confirmation. An address field that launches an activity is held in fieldForResult until the
 * result callback hands the result back to it.
 */
package uk.co.zennevan.ziffit.basket.delivery

import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belnovio.common.R as CommonR
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.R as AppResourceIds
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.cart.model.formfield.AddressFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.DisplayFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.FormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.ListFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.PhoneFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.SortCodeFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.TextBasedFormField
import uk.co.zennevan.ziffit.data.extension.getLatLng
import uk.co.zennevan.ziffit.data.location.model.DropOffLocationDetail
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentDeliveryDetailsBinding
import uk.co.zennevan.ziffit.databinding.ItemThreeLineMetaBinding
import uk.co.zennevan.ziffit.extension.addAddressFormField
import uk.co.zennevan.ziffit.extension.addClickableText
import uk.co.zennevan.ziffit.extension.addDisplayFormField
import uk.co.zennevan.ziffit.extension.addListFormField
import uk.co.zennevan.ziffit.extension.addSortCodeFormField
import uk.co.zennevan.ziffit.extension.addTextBasedFormField
import uk.co.zennevan.ziffit.extension.displayDropOffUrl
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.dismissKeyboard
import uk.co.zennevan.ziffit.extension.getBitmap
import uk.co.zennevan.ziffit.extension.getColorFromAttr
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.isCourier
import uk.co.zennevan.ziffit.extension.loadCollectionOptionLogo
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.field.ConfirmableFieldComponent
import uk.co.zennevan.ziffit.field.FieldComponent
import uk.co.zennevan.ziffit.help.HelpUrls
import uk.co.zennevan.ziffit.util.DistanceFormatter
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.viewmodel.CheckoutViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min

/**
 * Fragment to display the details of how the order will be delivered
 */
class DeliveryDetailsFragment :
    BaseFragment<CheckoutViewModel, FragmentDeliveryDetailsBinding>(CheckoutViewModel::class.java) {

    /**
     * Supplies the collection option, the payment option and the raw payment fields map read in
     * completeOrder.
     */
    private val args: DeliveryDetailsFragmentArgs by navArgs()
    /**
     * Assigned in onCreate and read by getScreenName, so nothing that tracks the screen may run
     * before that assignment.
     */
    private lateinit var collectionOption: CollectionOptionWithLocations
    private val trackingManager = TrackingManager.getInstance()
    /**
     * The address field component waiting on an external activity. The launcher callback reads it
     * and then clears it, so only one such request is tracked at a time.
     */
    private var fieldForResult: FieldComponent<*>? = null

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            fieldForResult?.handleActivityResult(
                activityResult.resultCode,
                activityResult.data
            ) ?: run {
                // With no field waiting, for example after this plain field was reset when the
                // fragment was recreated, the result is dropped and a generic error is shown.
                displayErrorSnackbar(AppResourceIds.string.error_generic_unknown, 0)
            }
            // Cleared so a later result is never routed to a component from an earlier request.
            fieldForResult = null
        }

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeliveryDetailsBinding =
        FragmentDeliveryDetailsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectionOption = args.collectionOption
        // Runs after collectionOption is assigned, because getScreenName reads it.
        trackScreen(getScreenName())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = collectionOption.collectionOption.title
        binding.textInfo.text = collectionOption.collectionOption.description
        binding.imageDelivery.loadCollectionOptionLogo(collectionOption.collectionOption)

        // The drop-off information link appears only for options that allow it. A click does
        // nothing when the option's url is null.
        if (collectionOption.collectionOption.displayDropOffUrl()) {
            binding.buttonDropOffInformation.isVisible = true
            binding.buttonDropOffInformation.initLinkStyle(AppResourceIds.string.action_drop_off_information)
            binding.buttonDropOffInformation.setOnClickListener {
                collectionOption.collectionOption.url?.let(::goToDropOffInformationUrl)
            }
        } else {
            binding.buttonDropOffInformation.isVisible = false
        }

        // Only the style is set here. The click listener is attached in addNearestStores, so the
        // button responds only when drop-off locations are shown.
        binding.buttonMap.initLinkStyle(AppResourceIds.string.action_map)

        binding.textTerms.addClickableText(
            text = getString(AppResourceIds.string.completing_trade_terms),
            phrase = getString(AppResourceIds.string.completing_trade_terms_link_phrase),
        ) {
            val directions = DeliveryDetailsFragmentDirections.actionDeliveryToTerms(
                getString(AppResourceIds.string.title_terms),
                HelpUrls.termsUrl
            )
            navigate(directions)
        }

        binding.buttonNext.setOnClickListener {
            dismissKeyboard()
            submitOrder()
        }
        binding.composeCheckoutProgressView.setContent {
            CheckoutProgressView()
        }
        // The progress view follows the experiment flag on each emission.
        viewModel.runCheckoutProgressBarExperiment().observe(viewLifecycleOwner) { runExperiment ->
            binding.composeCheckoutProgressView.isVisible = runExperiment
        }
        observeUser()
    }

    /**
     * Builds one component for a form field, chosen by its subtype. A non-null
     * existingFieldComponent is passed when adding the confirmation copy of a field. Email goes
     * only to text-based fields and address only to address fields. The address callback stores
     * the component before launching its intent, so the result can find it.
     */
    private fun addFormField(
        formField: FormField,
        existingFieldComponent: FieldComponent<*>?,
        email: String?,
        address: Address?
    ): FieldComponent<*> = when (formField) {
        is TextBasedFormField -> binding.linearContent.addTextBasedFormField(
            formFieldToAdd = formField,
            component = existingFieldComponent,
            input = email
        )
        is SortCodeFormField -> binding.linearContent.addSortCodeFormField(
            formFieldToAdd = formField,
            component = existingFieldComponent
        )
        is AddressFormField -> binding.linearContent.addAddressFormField(
            formFieldToAdd = formField,
            component = existingFieldComponent,
            address = address,
            callback = { fieldComponent, intent ->
                fieldForResult = fieldComponent
                activityLauncher.launch(intent)
            }
        )
        is ListFormField -> {
            // Only the field named collection_date has its string values parsed into Dates with a
            // four-digit-year, month, day pattern. A value that does not match makes parse throw.
            // Other list fields pass their strings unchanged.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val values = if (formField.name == "collection_date") {
                formField.possibleValues?.map { sdf.parse(it) }
            } else {
                formField.possibleValues
            }

            // A list field with a null or empty value list throws, and nothing here catches it, so
            // building the whole form fails.
            if (values.isNullOrEmpty()) {
                throw IllegalArgumentException("Possible values null")
            }

            binding.linearContent.addListFormField(
                formFieldToAdd = formField,
                component = existingFieldComponent,
                list = values
            )
        }
        is DisplayFormField -> binding.linearContent.addDisplayFormField(
            formFieldToAdd = formField
        )
        else -> {
            // Any subtype not matched above throws instead of being skipped.
            throw IllegalStateException("Trying to add unexpected form field - $formField")
        }
    }

    private fun addFormFields(
        collectionOptionWithLocations: CollectionOptionWithLocations,
        email: String?,
        address: Address?
    ) {
        // Cleared first so each form-data emission rebuilds the form rather than appending
        // duplicates.
        binding.linearContent.removeAllViews()

        if (collectionOptionWithLocations.displayDropOffLocations()) {
            binding.groupDropOffLocations.isVisible = true

            // The non-null assertion throws if locations is null even though the check above
            // passed.
            val locations = collectionOptionWithLocations.locations!!
            addNearestStores(locations, address)
        } else {
            binding.groupDropOffLocations.isGone = true
        }

        // A null field list is treated as no fields.
        val fields = collectionOptionWithLocations.collectionOption.fields ?: emptyList()
        fields.forEach { field ->
            val component = addFormField(field, null, email, address)

            // A field that needs confirmation gets a second component linked to the first. Both
            // sit in linearContent and are both collected on submit.
            if (field.requiresConfirmation) {
                addFormField(field, component, email, address)
            }
        }

        // The phone reason and the terms gravity change only when some field is a PhoneFormField.
        if (fields.isNotEmpty()
            && fields.any { field ->
                field is PhoneFormField
            }
        ) {
            binding.textPhoneReason.isVisible = true
            binding.textTerms.gravity = Gravity.NO_GRAVITY
        }
    }

    /**
     * Lists the nearest drop-off locations and points the map button at the user's address.
     */
    private fun addNearestStores(locations: List<DropOffLocationDetail>, address: Address?) {
        binding.linearNearestStores.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())
        val locale = Locale.getDefault()
        // The formatter is given both the kilometre and the mile distance and the default locale.
        val distanceFormatter = DistanceFormatter.getInstance(locale)

        fun addStore(location: DropOffLocationDetail) {
            val storeBinding = ItemThreeLineMetaBinding.inflate(
                inflater,
                binding.linearNearestStores,
                false
            )

            storeBinding.textLine1.text = location.name
            storeBinding.textLine2.text = location.address?.formattedMedium()
            storeBinding.textCaption.text = distanceFormatter.format(
                km = location.distanceInKilometers,
                miles = location.distanceInMiles
            )

            binding.linearNearestStores.addView(storeBinding.root)
        }

        when {
            locations.isNotEmpty() -> {
                // min keeps subList in range. With five locations only indices 0 to 2 are shown,
                // and with two locations both are shown.
                locations.subList(0, min(3, locations.size))
                    .forEach(::addStore)
            }
        }

        // Sends the address coordinates to the map when an address is known, otherwise null, along
        // with the collection option.
        binding.buttonMap.setOnClickListener {
            val directions = DeliveryDetailsFragmentDirections.actionDeliveryToMaps(
                when {
                    address != null -> address.getLatLng()
                    else -> null
                }
            ).apply {
                setCollectionOption(this@DeliveryDetailsFragment.collectionOption.collectionOption)
            }
            navigate(directions)
        }
    }

    /**
     * Collects only the children that are FieldComponents, in layout order.
     */
    private fun submitOrder() {
        val fields =
            binding.linearContent.children.filterIsInstance<FieldComponent<*>>()

        val valid = validateDeliveryDetails(fields)
        if (valid) {
            // Maps each component's name to its input. If two components share a name, toMap keeps
            // the later input.
            val map = fields.map { field ->
                field.name to field.input
            }.toMap(HashMap<String, Any?>())

            completeOrder(map)
        }
    }

    /**
     * The filter calls isFieldValid on every field rather than stopping at the first failure, so
     * each invalid field shows its error. For example, four fields with one invalid give 3 against
     * 4, which returns false. The lazy sequence is walked again for the second count.
     */
    private fun validateDeliveryDetails(fields: Sequence<FieldComponent<*>>): Boolean {
        val validFields = fields.filter { field -> isFieldValid(field) }
        return validFields.count() == fields.count()
    }

    /**
     * Checks the field's own input first. A confirmation mismatch is checked only for confirmable
     * fields whose input is already valid.
     */
    private fun isFieldValid(field: FieldComponent<*>): Boolean {
        if (!field.hasValidInput()) {
            field.showInvalidInputError()
            return false
        }

        if (field !is ConfirmableFieldComponent) {
            return true
        }

        if (field.hasConfirmationError()) {
            field.showInvalidInputError(getString(CommonR.string.error_field_confirmation))
            return false
        }

        return true
    }

    private fun completeOrder(map: HashMap<String, Any?>) {
        // Disabled so repeated taps cannot submit again while a request is in flight. Both Success
        // and Error enable it again.
        binding.buttonNext.isEnabled = false
        trackingManager.trackButton(
            "CompleteTradeButton",
            getScreenName()
        )
        // The arg is rejected when it is null or has a non-String key, each with
        // IllegalArgumentException. Only then is the map cast, and that cast does not check the
        // values.
        val paymentFields = args.paymentFields
            ?: throw IllegalArgumentException("paymentFields not of expected type HashMap<String, Any?>")
        if (!paymentFields.entries.all { it.key is String }) {
            throw IllegalArgumentException("paymentFields not of expected type HashMap<String, Any?>")
        }
        viewModel.completeOrder(
            paymentOption = args.paymentOption.id,
            paymentFields = paymentFields as HashMap<String, Any?>,
            collectionOption = collectionOption.collectionOption.id,
            collectionFields = map
        ).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.buttonNext.isEnabled = true
                    displayLoadingNext(false)

                    // Only the first element of the success pair is passed to confirmation,
                    // together with the collected field map.
                    val completeOrderSuccess = resource.data.first
                    val directions = DeliveryDetailsFragmentDirections.actionDeliveryToConfirmation(
                        collectionOption,
                        map,
                        completeOrderSuccess,
                        args.paymentOption
                    )
                    navigate(directions)
                }
                is Resource.Error -> {
                    binding.buttonNext.isEnabled = true
                    displayLoadingNext(false)
                    displayErrorSnackbar(resource.error)
                }
                is Resource.Loading -> {
                    displayLoadingNext(true)
                }
            }
        }
    }

    /**
     * While loading, the button text is blanked behind a progress indicator and the button stops
     * taking clicks, and the change is announced for accessibility. Hiding the indicator restores
     * the label and clicks.
     */
    private fun displayLoadingNext(show: Boolean) {
        when {
            show -> {
                binding.progressNext.isVisible = true
                binding.buttonNext.text = ""
                binding.buttonNext.isClickable = false
                announceForAccessibility(requireContext(),
                    DeliveryDetailsFragment::class.java,
                    R.string.content_desc_loading
                )
            }
            else -> {
                binding.progressNext.isGone = true
                binding.buttonNext.setText(AppResourceIds.string.action_complete_trade)
                binding.buttonNext.isClickable = true
            }
        }
    }

    /**
     * Returns one of two fixed screen names, chosen by whether the option is a courier, for
     * analytics.
     */
    private fun getScreenName(): String =
        if (collectionOption.collectionOption.isCourier()) {
            "CityLink"
        } else {
            "CollectPlus"
        }

    /**
     * Opens the URL in a Custom Tab with the themed toolbar color and a tinted back arrow. The
     * cast throws if that drawable does not load as a VectorDrawable.
     */
    private fun goToDropOffInformationUrl(url: String) {
        trackScreen(screenName = "Drop Off Information")
        val uri = Uri.parse(url)

        val builder = CustomTabsIntent.Builder()

        val colorParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(requireContext().getColorFromAttr(AppResourceIds.attr.toolbarBackground))
            .build()
        builder.setDefaultColorSchemeParams(colorParams)

        (ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_ios_black_24dp) as VectorDrawable).apply {
            setTint(requireContext().getColorFromAttr(AppResourceIds.attr.toolbarIcon))
        }.run {
            builder.setCloseButtonIcon(getBitmap())
        }

        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(requireContext(), uri)
    }

    /**
     * Maps the form-data states to the screen's progress indicator and an error snackbar. Only the
     * FormData state builds the form, from the option read in onCreate.
     */
    private fun observeUser() {
        viewModel.collectFormData().observe(viewLifecycleOwner) { formData ->
            when (formData) {
                is CheckoutViewModel.Loading -> {
                    binding.progressScreen.isVisible = true
                }
                is CheckoutViewModel.Error -> {
                    binding.progressScreen.isGone = true
                    displayErrorSnackbar(formData.error)
                }
                is CheckoutViewModel.FormData -> {
                    binding.progressScreen.isGone = true
                    addFormFields(collectionOption, formData.email, formData.address)
                }
            }
        }
    }
}
