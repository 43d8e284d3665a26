/*
 * Shows the details of a single trade whose id arrives through the navigation arguments. In
 * onViewCreated, the fragment attaches its observer to the view model's trade stream and only then
 * asks the view model to load that id. When the trade arrives, it fills in the header, toolbar
 * title, status icon, total, item list and the locker and status buttons. Courier trades also
 * observe the label status and label count, and picking a box count in the dialog posts it back
 * through updateCourierLabelCount. A scroll listener raises the header's elevation while the list
 * is scrolled down.
 */
package uk.co.zennevan.ziffit.account.tradedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.account.tradedetail.inpostlockerdetail.InPostLockerDetails
import uk.co.zennevan.ziffit.data.common.model.domain.Type
import uk.co.zennevan.ziffit.data.trade.model.domain.Trade
import uk.co.zennevan.ziffit.data.trade.model.domain.isActiveTrade
import uk.co.zennevan.ziffit.data.trade.model.domain.isCompletedTrade
import uk.co.zennevan.ziffit.data.trade.model.domain.isCourier
import uk.co.zennevan.ziffit.data.trade.model.domain.isInPostAndSubmitted
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentTradeDetailBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setDrawableStartCompat
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.Price
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.view.TradeItemsAdapter
import com.selbevel.designsystem.R as DesignSystemR

class TradeDetailFragment : BaseFragment<TradeDetailViewModel, FragmentTradeDetailBinding>(
    TradeDetailViewModel::class.java
) {

    private val args: TradeDetailFragmentArgs by navArgs()

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTradeDetailBinding = FragmentTradeDetailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so it fires once per fragment instance rather than every time the
        // view is recreated.
        trackScreen("TradeDetails Completed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar) {
            setupWithNavController(findNavController())
        }

        with(binding.recyclerItems) {
            // onScrolled only reports deltas, so the listener keeps running totals to know how far
            // the list is from its top. For example, scrolling down 30 and then up 30 brings y
            // back to 0, which drops the elevation to 0.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                var x: Int = 0
                var y: Int = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    x += dx
                    y += dy
                    // Lift the header while the list is scrolled away from the top
                    val mda: Float = if (y > 0) {
                        // Elevation is set in pixels, so 2dp is converted for the current screen
                        // density.
                        requireContext().dpToPx(2)
                    } else {
                        0f
                    }
                    binding.constraintHeader.apply {
                        ViewCompat.setElevation(this, mda)
                    }
                }
            })
        }
        // The observer is attached before init so that it sees the Loading state that the load
        // request produces, as well as the result that follows.
        observeOrder()
        viewModel.init(args.orderId)
    }

    /**
     * The button is only made visible for InPost trades that have been submitted. The locker
     * details are read from the captured trade when the button is clicked, and if they are absent
     * the user gets a generic error snackbar instead of a navigation.
     */
    private fun initLockerDetailsButton(trade: Trade) {
        if (trade.isInPostAndSubmitted()) {
            binding.buttonLockerDetails.isVisible = true
            binding.buttonLockerDetails.setOnClickListener {
                with(trade.collectionDetails?.dropOffLockerDetails) {
                    if (this != null) {
                        val action = TradeDetailFragmentDirections.actionTradeDetailToInPostLockerDetail(
                            InPostLockerDetails(
                                qrCode,
                                pinCode
                            )
                        )
                        navigate(action)
                    } else {
                        displayErrorSnackbar(R.string.error_generic_unknown, 0)
                    }
                }
            }
        }
    }

    /**
     * On Success, the label count is used both to choose the plural form and as the format
     * argument. The item text then becomes the already formatted item string, a bar, and the box
     * string. Loading and Error replace the whole line, including the item part.
     */
    private fun observeCourierLabelCount(formattedItems: String) {
        viewModel.courierLabelCount.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val formattedBoxes = resources.getQuantityString(
                        DesignSystemR.plurals.number_of_boxes,
                        it.data,
                        it.data
                    )
                    binding.textItem.text = "$formattedItems | $formattedBoxes"
                }
                is Resource.Loading -> {
                    binding.textItem.text = getText(R.string.loading_generic)
                }
                is Resource.Error -> {
                    binding.textItem.text = getText(R.string.error_generic_unknown)
                }
            }
        }
    }

    /**
     * On Success, the progress view is hidden, and the edit link is shown only when the label
     * count can still be changed. On Error, both the progress view and the edit link are hidden.
     */
    private fun observeCourierLabelStatus(tradeId: String) {
        viewModel.getCourierLabelStatus(tradeId)
            .observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        binding.progressScreen.isVisible = false
                        binding.buttonEditBoxes.run {
                            initLinkStyle(DesignSystemR.string.action_edit_boxes)
                            isVisible = it.data.isLabelCountModifiable
                        }
                        // The dialog's setItems takes an array, and the click listener looks up
                        // the chosen entry by its index in this same array.
                        val values = it.data.possibleValues.toTypedArray()
                        binding.buttonEditBoxes.setOnClickListener {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.action_select_no_of_boxes)
                                .setItems(values) { _, which ->
                                    updateCourierLabelCount(values[which].toInt())
                                }
                                .show()
                        }
                    }
                    is Resource.Loading -> binding.progressScreen.isVisible = true
                    is Resource.Error -> {
                        binding.progressScreen.isVisible = false
                        binding.buttonEditBoxes.isVisible = false
                    }
                }
            }
    }


    /**
     * This is the main render path. Every Success rebuilds all trade-dependent views from the new
     * trade, and the courier observers are started from here.
     */
    private fun observeOrder() {
        viewModel.trade.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    binding.progressScreen.isVisible = false
                    val trade = it.data
                    // The item count is passed twice, once to select the plural form and once to
                    // fill the number into the string.
                    val formattedItems = resources.getQuantityString(
                        DesignSystemR.plurals.number_of_items,
                        trade.items.size,
                        trade.items.size
                    )
                    binding.textInfo.text = getString(DesignSystemR.string.info_trade_id, trade.id)
                    // There is no else branch, so a trade that is neither active nor completed
                    // keeps whatever toolbar title it already had.
                    when {
                        trade.isActiveTrade() -> binding.toolbar.setTitle(R.string.title_active_trade)
                        trade.isCompletedTrade() -> binding.toolbar.setTitle(R.string.title_completed_trade)
                    }
                    // Only courier trades query the label status and count. Other trades skip
                    // those requests and always display a single box.
                    if (trade.isCourier()) {
                        observeCourierLabelStatus(trade.id)
                        observeCourierLabelCount(formattedItems)
                    } else {
                        val defaultNumberOfBoxes =
                            resources.getQuantityString(DesignSystemR.plurals.number_of_boxes, 1, 1)
                        binding.textItem.text = "$formattedItems | $defaultNumberOfBoxes"
                    }
                    // The value and currency code together produce the formatted total shown to
                    // the user.
                    binding.textTotal.text = Price(trade.value, trade.currencyCode).formatted()
                    setTradeStatus(trade.status)
                    binding.buttonViewStatus.initLinkStyle(R.string.action_view_status)
                    binding.buttonViewStatus.setOnClickListener {
                        val action = TradeDetailFragmentDirections.actionTradeDetailToTradeStatus(
                            trade.id
                        )
                        navigate(action)
                    }
                    initLockerDetailsButton(trade)
                    // A fresh adapter is created on each Success, and its items come from the view
                    // model's mapping of this trade.
                    val tradeItemsAdapter = TradeItemsAdapter()
                    tradeItemsAdapter.cartItems = viewModel.getItems(trade)
                    binding.recyclerItems.adapter = tradeItemsAdapter
                }
                is Resource.Error -> {
                    binding.progressScreen.isVisible = false
                    displayErrorSnackbar(it.error)
                }
                is Resource.Loading -> {
                    binding.progressScreen.isVisible = true
                    // The loading state is also announced to accessibility services, because the
                    // progress view alone gives only a visual cue.
                    announceForAccessibility(requireContext(), javaClass, DesignSystemR.string.content_desc_loading)
                }
            }
        }
    }

    /**
     * The text comes from displayValue, and the start icon is chosen by the status id. Ids not
     * listed here leave the current drawable unchanged.
     */
    private fun setTradeStatus(type: Type) {
        binding.textTradeStatus.text = type.displayValue
        when (type.id) {
            "PROCESSING",
            "ACCEPTED",
            "WITH_COURIER",
            "DELIVERED_TO_WAREHOUSE" ->
                binding.textTradeStatus.setDrawableStartCompat(R.drawable.ic_activity_black_24dp)
            "SUBMITTED" ->
                binding.textTradeStatus.setDrawableStartCompat(DesignSystemR.drawable.ic_done_black_24dp)
            "CANCELLED",
            "EXPIRED",
            "REJECTED" ->
                binding.textTradeStatus.setDrawableStartCompat(DesignSystemR.drawable.ic_close_black_24dp)
            "PAID" ->
                binding.textTradeStatus.setDrawableStartCompat(R.drawable.ic_card_black_24dp)
        }
    }

    private fun updateCourierLabelCount(numberOfBoxes: Int) {
        // Each call observes a new result for the requested count. Loading replaces the item line
        // with loading text, Success confirms the update with a snackbar, and Error shows the
        // error.
        viewModel.updateCourierLabelCount(numberOfBoxes).observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    Snackbar.make(requireView(), R.string.info_number_boxes_updated, -1).show()
                }
                is Resource.Error -> displayErrorSnackbar(it.error)
                is Resource.Loading -> {
                    binding.textItem.text = getText(R.string.loading_generic)
                }
            }
        }
    }
}
