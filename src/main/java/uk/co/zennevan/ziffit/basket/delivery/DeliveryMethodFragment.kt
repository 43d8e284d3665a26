/*
 * Runs the delivery step of checkout: it asks the shared CheckoutViewModel for collection options
 * and lays them out as tappable cards in a grid. A courier option goes straight to a
 * delivery-details screen, carrying the payment arguments this screen received. Any other option
 * is selected in place, which reveals the terms text and a complete-trade button that submits the
 * order and opens confirmation on success. The grid builder, the selection logic and order
 * completion share collectionOptionViews and selectedCollectionOption. completeOrder does nothing
 * until updateSelection has stored a selection.
 */
package uk.co.zennevan.ziffit.basket.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.R as AppR
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentDeliveryMethodBinding
import uk.co.zennevan.ziffit.extension.addClickableText
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.isCourier
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.help.HelpUrls
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.viewmodel.CheckoutViewModel
import uk.co.zennevan.ziffit.widget.CollectionOptionViewHolder

class DeliveryMethodFragment :
    BaseFragment<CheckoutViewModel, FragmentDeliveryMethodBinding>(CheckoutViewModel::class.java) {

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDeliveryMethodBinding.inflate(inflater, container, false)

    /**
     * Rebuilt on every successful fetch, and walked by updateSelection to mark which card is
     * selected.
     */
    private var collectionOptionViews: MutableList<CollectionOptionViewHolder> = mutableListOf()
    /**
     * Only updateSelection sets this, and only for non-courier options, so while it is null
     * completeOrder has no effect.
     */
    private var selectedCollectionOption: CollectionOptionWithLocations? = null

    private val args: DeliveryMethodFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Delivery")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())

        // Stays disabled until a non-courier option is tapped, because updateSelection is the only
        // place that enables it.
        binding.buttonCompleteTrade.isEnabled = false

        // Fixed at step 2 of 4; the experiment observer below decides whether the view is shown.
        binding.composeCheckoutProgressView.setContent {
            CheckoutProgressView(
                currentStep = 2,
                numberOfSteps = 4
            )
        }

        // An empty success shows an error with no retry; an Error offers a retry that calls
        // fetchCollectionOptions again; any other state is treated as loading and shows the
        // progress overlay.
        viewModel.collectionOptions.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    binding.progressScreen.visibility = View.GONE
                    if (it.data.isEmpty()) {
                        displayErrorSnackbar(AppR.string.error_no_collection_option, 0)
                    } else {
                        displayCollectionOptions(it.data)
                        updateUi(it.data)
                    }
                }
                is Resource.Error -> {
                    binding.progressScreen.visibility = View.GONE
                    displayErrorSnackbar(it.error) {
                        viewModel.fetchCollectionOptions()
                    }
                }
                else -> {
                    binding.progressScreen.visibility = View.VISIBLE
                    announceForAccessibility(requireContext(), DeliveryMethodFragment::class.java, R.string.content_desc_loading)
                }
            }
        }

        viewModel.runCheckoutProgressBarExperiment().observe(viewLifecycleOwner) { runExperiment ->
            binding.composeCheckoutProgressView.visibility = if (runExperiment) View.VISIBLE else View.GONE
        }

        viewModel.fetchCollectionOptions()
    }

    /**
     * If any option is a courier, the terms and button stay hidden until a non-courier card is
     * tapped; otherwise both show at once, though the button stays disabled until a selection. For
     * example, [courier, drop-off] hides both, while [drop-off] shows them.
     */
    private fun updateUi(collectionOptions: List<CollectionOptionWithLocations>) {
        val isDeliveryAvailable = collectionOptions.any { it.collectionOption.isCourier() }
        if (isDeliveryAvailable) {
            updateTerms(false)
            updateCompleteTradeButton(false)
        } else {
            updateTerms(true)
            updateCompleteTradeButton(true)
        }
    }

    private fun displayCollectionOptions(optionsWithLocations: List<CollectionOptionWithLocations>) {
        binding.gridOptions.removeAllViews()
        collectionOptionViews.clear()

        // Both specs carry weight 1f, so cells share the grid's rows and columns equally.
        val rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
        val columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
        // A single-column grid gets 16dp side margins instead of 8dp; the top and bottom margins
        // are 8dp either way.
        var margin = 8
        if (binding.gridOptions.columnCount == 1) {
            margin = 16
        }
        for (optionWithLocations in optionsWithLocations) {
            // Courier cards skip selection and navigate away at once. Other cards reveal the terms
            // and button, store the selection and report the shipping choice to the view model.
            val holder = CollectionOptionViewHolder.create(binding.gridOptions, optionWithLocations) { _, model ->
                if (optionWithLocations.collectionOption.isCourier()) {
                    goToDeliveryDetails(model)
                } else {
                    updateTerms(true)
                    updateCompleteTradeButton(true)
                    updateSelection(model)
                    viewModel.trackShippingInfoAdded(optionWithLocations.collectionOption)
                }
            }
            collectionOptionViews.add(holder)

            val params = GridLayout.LayoutParams(rowSpec, columnSpec).apply {
                marginStart = requireContext().dpToPx(margin).toInt()
                marginEnd = requireContext().dpToPx(margin).toInt()
                topMargin = requireContext().dpToPx(8).toInt()
                bottomMargin = requireContext().dpToPx(8).toInt()
            }

            binding.gridOptions.addView(holder.binding.root, params)
        }
    }

    /**
     * Checks that every key of the untyped paymentFields argument is a String and throws
     * IllegalArgumentException if the argument is null or any key is not. It then forwards the
     * argument, the payment option and the tapped courier option to the delivery-details
     * destination.
     */
    private fun goToDeliveryDetails(optionWithLocations: CollectionOptionWithLocations) {
        // The navigation argument is untyped, so its keys are checked before passing it on
        val paymentFields = args.paymentFields
            ?: throw IllegalArgumentException("paymentFields not of expected type HashMap<String, Any?>")
        if (!paymentFields.entries.all { it.key is String }) {
            throw IllegalArgumentException("paymentFields not of expected type HashMap<String, Any?>")
        }
        // Only the keys were checked; the values need no check because the target type allows
        // Any?.
        @Suppress("UNCHECKED_CAST")
        val typedPaymentFields = paymentFields as HashMap<String, Any?>
        val action =
            DeliveryMethodFragmentDirections.actionDeliveryMethodToDeliveryDetails(args.paymentOption, typedPaymentFields, optionWithLocations)
        navigate(action)
    }

    /**
     * Submits the selected option together with the payment arguments, checked the same way as in
     * goToDeliveryDetails. With no selection it returns without doing anything. The button is
     * disabled while the request is pending, so repeated taps do not submit again; success and
     * error both enable it again.
     */
    private fun completeOrder() {
        selectedCollectionOption?.let { selected ->
            binding.buttonCompleteTrade.isEnabled = false
            // The navigation argument is untyped, so its keys are checked before passing it on
            val paymentFields = args.paymentFields
                ?: throw IllegalArgumentException("paymentFields not of expected type HashMap<String, Any?>")
            if (!paymentFields.entries.all { it.key is String }) {
                throw IllegalArgumentException("paymentFields not of expected type HashMap<String, Any?>")
            }
            @Suppress("UNCHECKED_CAST")
            val typedPaymentFields = paymentFields as HashMap<String, Any?>
            // Collection fields are always sent empty here, and the confirmation below likewise
            // receives an empty map.
            viewModel.completeOrder(
                paymentOption = args.paymentOption.id,
                paymentFields = typedPaymentFields,
                collectionOption = selected.collectionOption.id,
                collectionFields = emptyMap()
            ).observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        binding.progressScreen.visibility = View.GONE
                        binding.buttonCompleteTrade.isEnabled = true
                        // The order reference is the first element of the pair returned on
                        // success.
                        val orderReference = it.data.first
                        val action =
                            DeliveryMethodFragmentDirections.actionDeliveryMethodToConfirmation(selected, hashMapOf(), orderReference, args.paymentOption)
                        navigate(action)
                    }
                    is Resource.Error -> {
                        binding.buttonCompleteTrade.isEnabled = true
                        binding.progressScreen.visibility = View.GONE
                        displayErrorSnackbar(it.error)
                    }
                    else -> {
                        binding.progressScreen.visibility = View.VISIBLE
                        announceForAccessibility(requireContext(), DeliveryMethodFragment::class.java, R.string.content_desc_loading)
                    }
                }
            }
        }
    }

    private fun updateSelection(optionWithLocations: CollectionOptionWithLocations) {
        binding.buttonCompleteTrade.isEnabled = true
        selectedCollectionOption = optionWithLocations
        // Cards are matched by collection option id, so only the card whose id equals the tapped
        // option's id shows as selected.
        collectionOptionViews.forEach { it.setSelected(optionWithLocations.collectionOption.id == it.model.collectionOption.id) }
    }

    /**
     * Called again on each tap and each fetch, so the clickable link is rebuilt each time; tapping
     * it opens the terms screen with HelpUrls.termsUrl.
     */
    private fun updateTerms(shown: Boolean) {
        binding.textTerms.visibility = if (shown) View.VISIBLE else View.GONE

        val pattern = getString(AppR.string.completing_trade_terms_us)
        val clickableString = getString(AppR.string.completing_trade_terms_link_phrase)

        binding.textTerms.addClickableText(pattern, clickableString) {
            val termsTitle = getString(AppR.string.title_terms)
            val termsUrl = HelpUrls.termsUrl
            val action = DeliveryMethodFragmentDirections.actionDeliveryMethodToTerms(termsTitle, termsUrl)
            navigate(action)
        }
    }

    /**
     * Setting the listener replaces any earlier one, so each click still triggers completeOrder
     * exactly once.
     */
    private fun updateCompleteTradeButton(shown: Boolean) {
        binding.buttonCompleteTrade.visibility = if (shown) View.VISIBLE else View.GONE
        binding.buttonCompleteTrade.setOnClickListener {
            completeOrder()
        }
    }
}
