/*
 * Shows the order confirmation screen after checkout and builds its numbered list of steps from
 * the navigation arguments. onCreate copies the collection option, the collection field map, the
 * order id and the payment option out of the arguments; every later method reads them, so onCreate
 * has to run before any view work. onViewCreated observes the user and, on every emission, calls
 * initSteps, which clears binding.linearSteps and appends step cards: two for courier options, and
 * two or three for drop-off options plus an optional nearest-stores card. The same method wires
 * the survey and Next flow, the trade link, the ratings dialog, the referrer lookup for GB and the
 * newsletter consent switch.
 */
package uk.co.zennevan.ziffit.basket.confirmation

import android.app.AlertDialog
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.model.LatLng
import com.selbevel.designsystem.R as localR
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.delivery.CollectionOptionWithLocations
import uk.co.zennevan.ziffit.basket.mentionme.MentionMeDialog
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.extension.getLatLng
import uk.co.zennevan.ziffit.data.extension.isEmptyAddress
import uk.co.zennevan.ziffit.data.location.model.DropOffLocationDetail
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.FragmentConfirmationBinding
import uk.co.zennevan.ziffit.databinding.ItemConfirmationDropOffLocationsBinding
import uk.co.zennevan.ziffit.databinding.ItemThreeLineMetaBinding
import uk.co.zennevan.ziffit.extension.displayDropOffUrl
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.formattedLong
import uk.co.zennevan.ziffit.extension.getBitmap
import uk.co.zennevan.ziffit.extension.getColorFromAttr
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.isCourier
import uk.co.zennevan.ziffit.extension.isDropOff
import uk.co.zennevan.ziffit.extension.loadCollectionOptionLogo
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.DistanceFormatter
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.view.WindowWidthSizeClass
import uk.co.zennevan.ziffit.util.view.getWindowSizeClass
import uk.co.zennevan.ziffit.widget.ConfirmationStepViewHolder
import uk.co.zennevan.ziffit.widget.RatingsDialog
import uk.co.zennevan.ziffit.widget.RatingsDialogDirections
import java.util.Date
import java.util.Locale

/**
 * The view model class and the binding are handed to BaseFragment, and the binding comes from
 * setupViewBinding. binding.linearSteps is the single container that every step builder below
 * appends to, in the order it is called.
 */
class ConfirmationFragment :
    BaseFragment<ConfirmationViewModel, FragmentConfirmationBinding>(ConfirmationViewModel::class.java) {

    private val args: ConfirmationFragmentArgs by navArgs()

    /**
     * Set only in onCreate from the navigation arguments. Its id and type pick which step set is
     * built, and its location list feeds the nearest-stores card.
     */
    private lateinit var collectionOption: CollectionOptionWithLocations

    /**
     * Keys read in this file are "courier_label_count", "collection_address" and
     * "collection_date". Each value is checked or cast where it is used, because onCreate only
     * checks that the keys are Strings.
     */
    private lateinit var collectionFields: HashMap<String, Any?>

    /**
     * Used for the order number text, the label posting request and the trade detail navigation.
     */
    private lateinit var orderId: String

    /**
     * Passed to the view model when the referrer URL is requested.
     */
    private lateinit var paymentOptionDescriptor: PaymentOptionDescriptor

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentConfirmationBinding.inflate(inflater, container, false)

    /**
     * Appends a card that shows the option's logo, up to three nearest stores and a map button,
     * placed after the drop-off steps inside linearSteps.
     */
    private fun addDropOffLocations() {
        with(binding) {
            val inflater = LayoutInflater.from(requireContext())

            // Inflated with attachToRoot set to true, so the card is added to linearSteps here,
            // after any step cards that were already added.
            val dropOffBinding =
                ItemConfirmationDropOffLocationsBinding.inflate(inflater, linearSteps, true)

            dropOffBinding.imageDropOff.loadCollectionOptionLogo(collectionOption.collectionOption)

            val locale = Locale.getDefault()
            // One formatter built for the default locale is shared by every store row, so all the
            // distances use the same units and format.
            val distanceFormatter = DistanceFormatter.getInstance(locale)

            // A null location list is treated as empty, which sends it to the "find your nearest
            // stores" branch.
            val locations = collectionOption.locations.orEmpty()

            if (locations.isNotEmpty()) {
                // Caps the list at three rows. For example, 5 locations give subList(0, 3) and
                // show the first three, while 2 locations show both.
                locations.subList(0, minOf(3, locations.size)).onEach { location ->
                    addStore(
                        inflater,
                        dropOffBinding,
                        distanceFormatter,
                        location
                    )
                }
            } else {
                // With no stores, the list and both of its dividers are hidden and the heading
                // changes to an invitation to find stores, which leaves only the map button to act
                // on.
                dropOffBinding.linearNearestStores.isVisible = false
                dropOffBinding.dividerNearestStoresTop.isVisible = false
                dropOffBinding.dividerNearestStoresBottom.isVisible = false
                dropOffBinding.textLabelNearestStores.text =
                    getString(R.string.label_find_your_nearest_stores)
            }

            dropOffBinding.buttonMap.initLinkStyle(R.string.action_map)

            // Each tap starts observing the user. The map opens centred on the user's address
            // coordinates on success, or with no coordinates on error, and a loading state shows
            // while the user resolves.
            dropOffBinding.buttonMap.setOnClickListener {
                viewModel.user.observe(viewLifecycleOwner) {
                    when (it) {
                        is Resource.Success -> {
                            displayLoadingMap(dropOffBinding, false)

                            // If the user or the address is missing, the safe call chain passes
                            // null, the same as the error path.
                            navigateToMaps(it.data?.address?.getLatLng())
                        }

                        is Resource.Error -> {
                            displayLoadingMap(dropOffBinding, false)

                            navigateToMaps(null)
                        }

                        is Resource.Loading -> {
                            displayLoadingMap(dropOffBinding, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one three-line row per store: the name, the medium-format address (blank if the
     * address is null) and the distance.
     */
    private fun addStore(
        context: LayoutInflater,
        binding: ItemConfirmationDropOffLocationsBinding,
        distanceFormatter: DistanceFormatter,
        detail: DropOffLocationDetail
    ) {
        // attachToRoot is false so that the layout params come from the parent while the row is
        // added explicitly below.
        val storeBinding = ItemThreeLineMetaBinding.inflate(
            context,
            binding.linearNearestStores,
            false
        )
        storeBinding.apply {
            textLine1.text = detail.name

            textLine2.text = detail.address?.formattedMedium()

            // Both the kilometre and the mile value are passed, and the formatter picks the one to
            // show for its locale.
            textCaption.text =
                distanceFormatter.format(detail.distanceInKilometers, detail.distanceInMiles)

            binding.linearNearestStores.addView(root)
        }
    }

    /**
     * Switches the map button between a spinner state and its normal link state while the user
     * loads.
     */
    private fun displayLoadingMap(
        binding: ItemConfirmationDropOffLocationsBinding,
        isLoading: Boolean
    ) {
        if (isLoading) {
            binding.progressMap.isVisible = true

            // The text is cleared so that only the progress indicator shows. Clicks are turned off
            // so the button can't be tapped again until the load finishes.
            binding.buttonMap.text = ""
            binding.buttonMap.isClickable = false

            // Screen reader users hear a loading announcement, because the visible change is only
            // a spinner.
            announceForAccessibility(requireContext(),
                ConfirmationFragment::class.java,
                localR.string.content_desc_loading
            )
        } else {
            binding.progressMap.isVisible = false

            // The link style is applied again because clearing the text removed the styled label.
            binding.buttonMap.initLinkStyle(R.string.action_map)
            binding.buttonMap.isClickable = true
        }
    }

    /**
     * First courier step. Its text depends on the label count and on whether the region accepts
     * books only.
     */
    private fun addCourierStep1() {
        // Expects a String under this key. A value that doesn't parse as an integer falls back to
        // the default text with no count.
        val labelCount = collectionFields["courier_label_count"] as String
        val labelCountInt = labelCount.toIntOrNull()
        val info =
            if (labelCountInt != null) {
                val pluralRes = if (ZiffitRegion.acceptBooksOnly()) {
                    R.plurals.info_courier_step_1_books
                } else {
                    R.plurals.info_courier_step_1
                }

                // The count serves both to pick the plural form and as the format argument. For
                // example, "2" gives labelCountInt 2 and the "other"-quantity string with 2 filled
                // in.
                resources.getQuantityString(pluralRes, labelCountInt, labelCountInt)
            } else {
                val stringRes = if (ZiffitRegion.acceptBooksOnly()) {
                    R.string.info_courier_step_1_default_books
                } else {
                    R.string.info_courier_step_1_default
                }

                getString(stringRes)
            }

        val holder = ConfirmationStepViewHolder.create(
            binding.linearSteps,
            R.string.label_courier_step_1,
            info,
            null,
            buttonClick = null
        )
        binding.linearSteps.addView(holder.itemView.root)
    }

    /**
     * Second courier step. It shows the collection text and the option's logo, plus any collection
     * address and time rows built from collectionFields.
     */
    private fun addCourierStep2() {
        val extraDetails = createCourierExtraDetails(binding.linearSteps)

        val holder = ConfirmationStepViewHolder.create(
            binding.linearSteps,
            R.string.label_courier_step_2,
            getString(R.string.info_courier_collection),
            null,
            logo = collectionOption.collectionOption.logo,
            extraDetails = extraDetails,
            buttonClick = null
        )
        binding.linearSteps.addView(holder.itemView.root)
    }

    /**
     * Runs inside ZiffitRegion so that region checks read as plain calls. In GB with an address,
     * the step shows the GB text and a post-label button. In GB without an address, it shows the
     * no-label text with no button. In other regions, it shows the generic text with no button.
     */
    private fun addDropOffStep1(userHasAddress: Boolean) = with(ZiffitRegion) {
        val info =
            if (isRegionGB()) {
                if (userHasAddress) {
                    R.string.info_drop_off_step_1_gb
                } else {
                    R.string.info_drop_off_step_1_without_label_gb
                }
            } else {
                R.string.info_drop_off_step_1
            }

        val buttonTitle =
            if (isRegionGB() && userHasAddress) {
                R.string.action_post_label
            } else {
                null
            }

        // Only the GB-with-address case gets a click handler. It asks the view model to post the
        // label for orderId and shows progress on that step's own button.
        val buttonClick: ((ConfirmationStepViewHolder) -> Unit)? =
            if (isRegionGB() && userHasAddress) {
                { holder: ConfirmationStepViewHolder ->
                    viewModel.postOrderLabel(orderId).observe(viewLifecycleOwner) {
                        when (it) {
                            is Resource.Success -> {
                                holder.showButtonProgress(false)

                                // On success, a dialog confirms that the label was posted, and its
                                // OK button just dismisses it.
                                AlertDialog
                                    .Builder(requireContext())
                                    .setTitle(R.string.title_thanks)
                                    .setMessage(R.string.success_label_posted)
                                    .setPositiveButton(localR.string.action_ok, null)
                                    .show()
                            }

                            is Resource.Error -> {
                                holder.showButtonProgress(false)

                                // On failure, the button progress is stopped first so that the
                                // user can try again, then the error is shown in a snackbar.
                                displayErrorSnackbar(it.error)
                            }

                            is Resource.Loading -> {
                                holder.showButtonProgress(true)
                            }
                        }
                    }
                }
            } else {
                null
            }

        val holder = ConfirmationStepViewHolder.create(
            binding.linearSteps,
            R.string.label_drop_off_step_1,
            info,
            buttonTitle = buttonTitle,
            buttonClick = buttonClick
        )

        binding.linearSteps.addView(holder.itemView.root)
    }

    /**
     * Second drop-off step. The label changes only for USPS, while the info text has its own
     * variants for USPS and FEDEX, and every other option gets the generic text.
     */
    private fun addDropOffStep2() {
        val label =
            if (collectionOption.collectionOption.id == CollectionOption.USPS) {
                R.string.label_drop_off_step_2_usps
            } else {
                R.string.label_drop_off_step_2
            }

        val info = when (collectionOption.collectionOption.id) {
            CollectionOption.USPS -> {
                R.string.info_usps_drop_off_step_2
            }

            CollectionOption.FEDEX -> {
                R.string.info_fedex_drop_off_step_2
            }

            else -> {
                R.string.info_drop_off_step_2
            }
        }

        val holder = ConfirmationStepViewHolder.create(
            binding.linearSteps,
            label,
            info,
            null,
            buttonClick = null
        )

        binding.linearSteps.addView(holder.itemView.root)
    }

    /**
     * Third drop-off step. It uses the option's own instructions text and shows an information
     * button only when displayDropOffUrl() is true.
     */
    private fun addDropOffStep3() {
        val hasDropOffUrl = collectionOption.collectionOption.displayDropOffUrl()

        val label =
            if (collectionOption.collectionOption.id == CollectionOption.USPS) {
                R.string.label_drop_off_step_3_usps
            } else {
                R.string.label_drop_off_step_3
            }

        val holder = ConfirmationStepViewHolder.create(
            binding.linearSteps,
            label,
            collectionOption.collectionOption.instructions,
            if (hasDropOffUrl) R.string.action_drop_off_information else null,
            buttonClick = if (hasDropOffUrl) {
                { _: ConfirmationStepViewHolder ->
                    collectionOption.collectionOption.url?.let {
                        goToDropOffInformationUrl(it)
                    }
                }
            } else {
                null
            }
        )

        binding.linearSteps.addView(holder.itemView.root)
    }

    /**
     * First step for the IN_POST option, built from fixed string resources with no button.
     */
    private fun addInPostStep1() {
        val holder = ConfirmationStepViewHolder.create(
            binding.linearSteps,
            R.string.label_inpost_step_1,
            R.string.info_inpost_step_1,
            null,
            buttonClick = null
        )

        binding.linearSteps.addView(holder.itemView.root)
    }

    /**
     * Second IN_POST step. It has the same instructions and optional information button as
     * addDropOffStep3, under the IN_POST label.
     */
    private fun addInPostStep2() {
        val hasDropOffUrl = collectionOption.collectionOption.displayDropOffUrl()

        val holder = ConfirmationStepViewHolder.create(
            binding.linearSteps,
            R.string.label_inpost_step_2,
            collectionOption.collectionOption.instructions,
            if (hasDropOffUrl) R.string.action_drop_off_information else null,
            buttonClick = if (hasDropOffUrl) {
                { _: ConfirmationStepViewHolder ->
                    collectionOption.collectionOption.url?.let {
                        goToDropOffInformationUrl(it)
                    }
                }
            } else {
                null
            }
        )

        binding.linearSteps.addView(holder.itemView.root)
    }

    /**
     * Clears linearSteps first, because this runs on every user emission and would otherwise stack
     * duplicate steps.
     */
    private fun addStepsCourier() {
        binding.linearSteps.removeAllViews()

        addCourierStep1()
        addCourierStep2()
    }

    /**
     * Rebuilds the drop-off steps from scratch. IN_POST gets its two steps and every other
     * drop-off option gets three. The stores card is appended last when the option allows it.
     */
    private fun addStepsDropOff(userHasAddress: Boolean) {
        binding.linearSteps.removeAllViews()

        if (collectionOption.collectionOption.id == CollectionOption.IN_POST) {
            addInPostStep1()
            addInPostStep2()
        } else {
            addDropOffStep1(userHasAddress)
            addDropOffStep2()
            addDropOffStep3()
        }

        if (collectionOption.displayDropOffLocations()) {
            addDropOffLocations()
        }
    }

    /**
     * Returns a detail row only when the "collection_address" value is an Address. A missing value
     * or one of any other type gives null.
     */
    private fun createCourierExtraDetailCollectionAddress(container: ViewGroup): View? {
        val collectionAddress = collectionFields["collection_address"]

        if (collectionAddress is Address) {
            val holder = CourierCollectionDetailViewHolder.create(
                container,
                getString(R.string.label_collection_location),
                collectionAddress.formattedMedium()
            )

            return holder.binding.root
        }

        return null
    }

    /**
     * Returns null when neither detail exists, so the step can tell "no extra details" apart from
     * an empty list. Otherwise the address comes first and then the time. For example, a time
     * alone gives a one-element list.
     */
    private fun createCourierExtraDetails(container: ViewGroup): List<View>? {
        val extraDetailCollectionAddress = createCourierExtraDetailCollectionAddress(container)
        val extraDetailsCollectionTime = createCourierExtraDetailsCollectionTime(container)

        if (extraDetailCollectionAddress == null && extraDetailsCollectionTime == null) return null

        return buildList {
            if (extraDetailCollectionAddress != null) add(extraDetailCollectionAddress)
            if (extraDetailsCollectionTime != null) add(extraDetailsCollectionTime)
        }
    }

    private fun createCourierExtraDetailsCollectionTime(container: ViewGroup): View? {
        // The safe cast returns null when the key is missing or holds something other than a Date.
        val collectionTime = collectionFields["collection_date"] as? Date ?: return null
        val formattedDate = collectionTime.formattedLong()

        // YODEL_COURIER puts the date into a time-window template and adds an extra info line.
        // Other couriers show only the long-formatted date.
        val holder =
            if (collectionOption.collectionOption.id == CollectionOption.YODEL_COURIER) {
                val timeLabel = getString(
                    R.string.collection_yodel_collection_time,
                    formattedDate
                )

                CourierCollectionDetailViewHolder.create(
                    container,
                    getString(R.string.label_collection_time),
                    timeLabel,
                    getString(R.string.collection_yodel_collection_time_info)
                )
            } else {
                CourierCollectionDetailViewHolder.create(
                    container,
                    getString(R.string.label_collection_time),
                    formattedDate
                )
            }

        return holder.binding.root
    }

    /**
     * Fetches the POST_CHECKOUT survey when Next is tapped, and shows the full-screen progress
     * while it loads.
     */
    private fun fetchSurvey() {
        viewModel.fetchSurvey("POST_CHECKOUT").observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    binding.progressScreen.isVisible = false

                    val action = ConfirmationFragmentDirections.actionFragmentConfirmationToDialogSurvey()

                    // The navigate result is returned from the observer lambda, which ends the
                    // success branch there.
                    return@observe navigate(action)
                }

                is Resource.Error -> {
                    binding.progressScreen.isVisible = false
                    // can leave confirmation screen even if survey fetch fails
                    findNavController().navigateUp()
                }

                is Resource.Loading -> {
                    binding.progressScreen.isVisible = true
                }
            }
        }
    }

    /**
     * Loads the referrer URL and opens the referrer dialog from whichever screen is on top. The
     * ratings dialog may already be showing, because onViewCreated can open it before this result
     * arrives.
     */
    private fun getReferrerUrl() {
        viewModel.getReferrerUrl(paymentOptionDescriptor).observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    binding.progressScreen.isVisible = false

                    // Matches on the destination's label, because each destination has its own
                    // generated action. If the current destination is neither the ratings dialog
                    // nor this screen, nothing is opened.
                    when (findNavController().currentDestination?.label) {
                        getString(R.string.title_dialog_ratings) -> {
                            val action = RatingsDialogDirections.actionDialogRatingsToDialogMentionMe(
                                it.data.url,
                                MentionMeDialog.MentionMeUrlType.REFERRER
                            )

                            navigate(action)
                        }
                        getString(R.string.title_confirmation) -> {
                            val action = ConfirmationFragmentDirections.actionConfirmationToReferrer(
                                it.data.url,
                                MentionMeDialog.MentionMeUrlType.REFERRER
                            )

                            navigate(action)
                        }
                    }
                }

                is Resource.Error -> {
                    // Errors only hide the progress, and the referrer dialog is not opened.
                    binding.progressScreen.isVisible = false
                }

                is Resource.Loading -> {
                    binding.progressScreen.isVisible = true
                }
            }
        }
    }

    /**
     * Opens the URL in a Custom Tab whose toolbar colour and back-arrow close icon follow the
     * current theme attributes.
     */
    private fun goToDropOffInformationUrl(url: String) {
        trackScreen("Drop Off Information")

        val uri = Uri.parse(url)

        val intent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(requireContext().getColorFromAttr(R.attr.toolbarColor))
                    .build()
            )
            .setCloseButtonIcon(
                (ContextCompat.getDrawable(
                    requireContext(),
                    localR.drawable.ic_arrow_back_ios_black_24dp
                ) as VectorDrawable)
                    .apply {
                        setTint(
                            requireContext().getColorFromAttr(R.attr.tintColor)
                        )
                    }
                    .getBitmap()
            )
            .build()

        intent.launchUrl(requireContext(), uri)
    }

    /**
     * Options that are neither courier nor drop-off get no steps, and linearSteps is then left as
     * it was.
     */
    private fun initSteps(userHasAddress: Boolean) {
        if (collectionOption.collectionOption.isCourier()) {
            addStepsCourier()
        } else if (collectionOption.collectionOption.isDropOff()) {
            addStepsDropOff(userHasAddress)
        }
    }

    /**
     * The user's coordinates may be null, and the selected collection option is set on the action
     * so the map can show the matching locations.
     */
    private fun navigateToMaps(userLatLng: LatLng?) {
        val action = ConfirmationFragmentDirections.actionConfirmationToMaps(userLatLng)
        action.setCollectionOption(collectionOption.collectionOption)

        navigate(action)
    }

    /**
     * Shows the newsletter group only when the view model returns true. A false result leaves its
     * visibility unchanged, an error hides it and logs the error, and Loading does nothing.
     */
    private fun observeNewsletterConsentData() {
        viewModel.showNewsletterConsentData().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    if (it.data) {
                        binding.groupHearFromUs.visibility = View.VISIBLE
                    }
                }

                is Resource.Error -> {
                    binding.groupHearFromUs.visibility = View.GONE
                    LogCenter.logError(it.error)
                }

                is Resource.Loading -> {
                }
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        collectionOption = args.collectionOption
        // The navigation argument is untyped, so its keys are checked before use
        val fields = args.collectionFields
            ?: throw IllegalArgumentException("collectionFields not of expected type HashMap<String, Any?>")
        // An empty map passes this check, because all() is true when there are no entries. Only
        // the keys are checked here, not the values.
        if (!fields.entries.all { it.key is String }) {
            throw IllegalArgumentException("collectionFields not of expected type HashMap<String, Any?>")
        }
        @Suppress("UNCHECKED_CAST")
        collectionFields = fields as HashMap<String, Any?>
        orderId = args.orderId
        paymentOptionDescriptor = args.paymentOption

        // The screen is tracked once per fragment creation, not on every view recreation.
        trackScreen("Confirmation")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            toolbar.setupWithNavController(findNavController())

            // The steps are rebuilt on every emission. Loading and error count as having no
            // address, so in GB the no-label text shows first and may then switch to the
            // post-label text on success.
            viewModel.user.observe(viewLifecycleOwner) {
                if (it is Resource.Success) {
                    initSteps(userHasAddress = !it.data?.address.isEmptyAddress())
                } else {
                    initSteps(userHasAddress = false)
                }
            }

            textOrderId.text = getString(R.string.order_number, orderId)

            tooltip.textTooltip.setText(R.string.tooltip_confirmation_help)

            // On anything wider than a Compact width class, the labels keep their default
            // alignment. On Compact they are centred.
            val gravity =
                if (requireContext().getWindowSizeClass().widthSizeClass > WindowWidthSizeClass.Compact) {
                    Gravity.NO_GRAVITY
                } else {
                    Gravity.CENTER
                }

            textLabelWhatNext.gravity = gravity
            textInfoAccountSection.gravity = gravity

            buttonNext.setOnClickListener {
                fetchSurvey()
            }

            buttonViewTrade.initLinkStyle(R.string.action_view_submitted_trade)
            buttonViewTrade.setOnClickListener {
                val action = ConfirmationFragmentDirections.actionConfirmationToTradeDetail(orderId)

                navigate(action)
            }

            // Opening the ratings dialog here puts it on top before any referrer result arrives,
            // which is the case getReferrerUrl checks for.
            if (RatingsDialog.shouldShow(requireContext())) {
                val action = ConfirmationFragmentDirections.actionConfirmationToDialogRatings()

                navigate(action)
            }

            // The request runs only in GB and only while the view model flag is false, so view
            // recreation can skip it.
            if (ZiffitRegion.regionId == "GB" && !viewModel.isGetReferrerUrlCalled) {
                getReferrerUrl()
            }

            // Every toggle goes straight to the view model. The switch's starting state is not set
            // from the consent data here.
            switchEmailMarketing.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateNewsletterConsentData(isChecked)
            }

            observeNewsletterConsentData()
        }
}
