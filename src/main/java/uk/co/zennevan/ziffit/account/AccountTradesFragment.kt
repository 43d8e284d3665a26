/*
 * Shows the account's trades as one list with three sections, active, saved and completed, each
 * holding a header and then either its orders or one empty-message row. onViewCreated wires the
 * adapter and the buttons, then starts loadOrders. loadOrders observes the view model's orders and
 * switches between the progress, error, empty and list views as the resource arrives as Loading,
 * Error or Success. The view model is taken from the activity, and a tapped order is handed to the
 * parent fragment when that fragment implements OnNavigateToOrderListener.
 */
package uk.co.zennevan.ziffit.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.trade.model.TradeStatus
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentAccountTradesBinding
import uk.co.zennevan.ziffit.extension.isSavedTrade
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.util.baseview.BaseFragment

/**
 * The Trades tab of the account: active, saved and completed trades under their headers, each
 * section with its own message when it is empty. A tapped order goes to the hosting fragment
 * through [OnNavigateToOrderListener].
 */
class AccountTradesFragment :
    BaseFragment<AccountViewModel, FragmentAccountTradesBinding>(AccountViewModel::class.java) {

    companion object {
        fun newInstance() = AccountTradesFragment()
    }

    /**
     * Created in onViewCreated before the first load, because showOrders writes to it on every
     * Success.
     */
    private lateinit var adapter: OrdersAdapter

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAccountTradesBinding {
        return FragmentAccountTradesBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared with the account screen and the details tab through the activity.
        viewModel = ViewModelProvider(requireActivity()).get(classVm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because of the safe cast, a tap does nothing when there is no parent fragment or the
        // parent doesn't implement the listener.
        adapter = OrdersAdapter { order ->
            (parentFragment as? OnNavigateToOrderListener)?.onNavigateToOrder(order)
        }
        binding.recyclerItems.adapter = adapter
        binding.recyclerItems.addItemDecoration(OrdersItemDecoration())

        // Reloading takes the same path as the first load in onViewCreated.
        binding.buttonReloadTrades.setOnClickListener {
            loadOrders()
        }
        binding.buttonBarcodeScanner.setOnClickListener {
            navigate(AccountFragmentDirections.actionAccountToScan())
        }

        loadOrders()
    }

    private fun loadOrders() {
        // Observing with viewLifecycleOwner ties updates to the view, so they stop once the view
        // is destroyed.
        viewModel.getOrders().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.progressScreen.visibility = View.GONE
                    showOrders(resource.data)
                }

                is Resource.Error -> {
                    binding.progressScreen.visibility = View.GONE
                    binding.recyclerItems.visibility = View.GONE
                    binding.scrollViewNoTrade.visibility = View.GONE
                    binding.scrollViewTradeError.visibility = View.VISIBLE
                }

                is Resource.Loading -> {
                    // Loading changes only the error view and the spinner, so the list or empty
                    // view from an earlier result stays as it was.
                    binding.scrollViewTradeError.visibility = View.GONE
                    binding.progressScreen.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showOrders(orders: List<OrderOverview>) {
        binding.scrollViewTradeError.visibility = View.GONE
        // With no orders at all, the single empty view replaces the list and the three sections
        // are not built.
        if (orders.isEmpty()) {
            binding.recyclerItems.visibility = View.GONE
            binding.scrollViewNoTrade.visibility = View.VISIBLE
            return
        }
        binding.scrollViewNoTrade.visibility = View.GONE
        binding.recyclerItems.visibility = View.VISIBLE

        // Each filter is applied separately, so an order that is both saved and completed appears
        // in both sections.
        val saved = orders.filter { it.isSavedTrade() }
        val completed = orders.filter { TradeStatus.isCompleted(it.currentStatus.statusId) }
        // Anything neither saved nor completed is still in progress.
        val active = orders.filter { it !in saved && it !in completed }

        // Each section adds a header plus its rows. For example, 2 active, 0 saved and 1 completed
        // orders give 3 + 2 + 2 = 7 items, and the saved section holds its header and one
        // empty-message row.
        adapter.items = section(R.string.label_active_trades, active, R.string.error_empty_active_trade) +
            section(R.string.label_saved_trades, saved, R.string.error_empty_saved_trade) +
            section(R.string.label_completed_trades, completed, R.string.error_empty_completed_trade)
    }

    /**
     * The header and emptyMessage arguments are string resource ids, carried in the adapter's
     * items.
     */
    private fun section(header: Int, orders: List<OrderOverview>, emptyMessage: Int): List<OrdersAdapter.Item> {
        val rows = if (orders.isEmpty()) {
            listOf(OrdersAdapter.Item(emptyMessage = emptyMessage))
        } else {
            orders.map { OrdersAdapter.Item(order = it) }
        }
        return listOf(OrdersAdapter.Item(header = header)) + rows
    }
}
