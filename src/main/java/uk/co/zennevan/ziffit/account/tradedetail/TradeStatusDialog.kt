/*
 * Shows a trade's journey as a vertical list of TradeStatusStepperView steps inside a dialog.
 * onCreate takes TradeDetailViewModel from a ViewModelProvider scoped to this dialog.
 * onViewCreated sets the order id subtitle, attaches observeOrder and calls init with
 * args.orderId. On success, configureTradeStatusStepper appends one step view per journey node.
 * onStart sizes the dialog window according to the window width class.
 */
package uk.co.zennevan.ziffit.account.tradedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.selbevel.designsystem.R
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.data.trade.model.domain.Trade
import uk.co.zennevan.ziffit.data.trade.model.domain.TradeJourneyNode
import uk.co.zennevan.ziffit.data.trade.model.domain.isError
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.DialogTradeStatusBinding
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseDialog
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.view.WindowWidthSizeClass
import uk.co.zennevan.ziffit.util.view.getWindowSizeClass
import uk.co.zennevan.ziffit.widget.TradeStatusStepperView
import uk.co.zennevan.ziffit.widget.TradeStatusStepperView.TradeStatusState

class TradeStatusDialog :
    BaseDialog<TradeDetailViewModel, DialogTradeStatusBinding>(TradeDetailViewModel::class.java, false) {

    private val args: TradeStatusDialogArgs by navArgs()

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTradeStatusBinding {
        return DialogTradeStatusBinding.inflate(inflater, container, false)
    }

    private fun configureTradeStatusStepper(trade: Trade) {
        val nodes = trade.journeyNodes

        /**
         * Attempt to calculate the [TradeStatusState] for a node based on its position and when
         * it was reached by the trade
         */
        fun calculateState(lastReachedIndex: Int, index: Int, node: TradeJourneyNode): TradeStatusState {
            // Nodes at or before the last reached index count as reached: such a node is ERROR
            // when isError is true and COMPLETE otherwise, and every later node is UPCOMING. A
            // node with no reached time still counts as reached if a later node has one.
            return when {
                index <= lastReachedIndex -> {
                    if (node.isError()) {
                        TradeStatusState.ERROR
                    } else {
                        TradeStatusState.COMPLETE
                    }
                }
                else -> {
                    TradeStatusState.UPCOMING
                }
            }
        }

        // Last index that has a "reached at": this node is current
        val lastReachedIndex = nodes.indexOfLast { it.statusReachedAt != null }

        // The last node has no next state
        nodes.forEachIndexed { index, node ->
            val state = calculateState(lastReachedIndex, index, node)
            // Each view also receives the state of the node after it, and the last node receives
            // null.
            val nextState = if (index != nodes.lastIndex) {
                calculateState(lastReachedIndex, index+1, nodes[index+1])
            } else {
                null
            }
            // Step views are appended in node order and are given 1-based step numbers.
            binding.linearTradeStatus.addView(TradeStatusStepperView(requireContext()).apply {
                configureView(node, state, index + 1, nextState)
            })
        }

    }

    private fun observeOrder() {
        viewModel.trade.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    binding.progressTradeStatus.visibility = View.GONE
                    configureTradeStatusStepper(it.data)
                }
                is Resource.Error -> {
                    binding.progressTradeStatus.visibility = View.GONE
                    // The error is resolved through LogCenter, and its first message is shown in
                    // the snackbar.
                    displayErrorSnackbar(
                        LogCenter.resolveError(it.error).firstMessage(requireContext()),
                        0
                    )
                }
                is Resource.Loading -> {
                    binding.progressTradeStatus.visibility = View.VISIBLE
                    announceForAccessibility(requireContext(),
                        TradeStatusDialog::class.java,
                        R.string.content_desc_loading
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this dialog's own ViewModelProvider.
        viewModel = ViewModelProvider(this).get(TradeDetailViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog there is no window to size, so onStart stops here.
        val wm = dialog ?: return
        // At Medium width or wider, the dialog gets a fixed width of 80% of the Medium breakpoint.
        // The dp value is rounded before conversion and the pixel result is rounded again; a 600dp
        // breakpoint, for example, would give 480dp. Narrower windows use the full width.
        val width: Int = if (requireContext().getWindowSizeClass().widthSizeClass >=
            WindowWidthSizeClass.Medium
        ) {
            val percent = 0.8f
            val widthDp =
                WindowWidthSizeClass.breakpointDp(WindowWidthSizeClass.Medium) * percent
            requireContext().dpToPx(widthDp.roundToInt()).roundToInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Height wraps the content, so the dialog grows with the number of steps.
        wm.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subtitle inserts the order id from the navigation arguments into the info_trade_id
        // string.
        binding.toolbar.subtitle = getString(R.string.info_trade_id, args.orderId)
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        // The observer is attached before init requests the trade, as in the saved-trade screen.
        observeOrder()
        viewModel.init(args.orderId)
    }
}
