/*
 * Shows each open order as a row with its id title, formatted total price and a collapsible nested
 * list of its products. ListAdapter holds the orders and compares them with OrderDiffCallback;
 * each bind gives the nested RecyclerView a new TradeItemsAdapter of that order's products.
 * Expansion state lives only in the product panel's visibility, not in the data, so a bound row
 * always starts collapsed. The expand button toggles the panel with an AutoTransition and swaps
 * the button's label and chevron to match.
 */
package uk.co.zennevan.ziffit.account.delete.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.databinding.ItemOpenTradeHeaderBinding
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.totalPrice
import uk.co.zennevan.ziffit.util.view.TradeItemsAdapter

class OpenTradeOrderAdapter :
    ListAdapter<OrderOverview, OpenTradeOrderAdapter.OrderItemHolder>(OrderDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemHolder {
        val binding = ItemOpenTradeHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderItemHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderItemHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class OrderItemHolder(val binding: ItemOpenTradeHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            orderItem: OrderOverview
        ) {
            binding.textOrderId.text = itemView.context.getString(
                R.string.title_open_trades_warning_item,
                orderItem.id
            )

            binding.itemOpenTradeProducts.itemTotalValue.textTotalPrice.text = orderItem.totalPrice.formatted()

            // A new nested adapter is made on each bind, so a recycled holder never keeps the
            // products of the order it showed before.
            val adapter = TradeItemsAdapter()
            adapter.cartItems = orderItem.products
            binding.itemOpenTradeProducts.recyclerProducts.adapter = adapter

            // Collapsing on every bind resets recycled holders; without it a row reused from an
            // expanded order would open already expanded, showing the wrong label and icon.
            binding.itemOpenTradeProducts.root.isGone = true
            binding.buttonExpandTrade.initLinkStyle(R.string.action_view_trade)
            binding.buttonExpandTrade.setIconResource(com.selbevel.designsystem.R.drawable.ic_chevron_down_black_24dp)
            binding.buttonExpandTrade.setOnClickListener {
                // The transition has to begin before the visibility change so AutoTransition can
                // animate it.
                TransitionManager.beginDelayedTransition(
                    binding.itemOpenTradeProducts.root,
                    AutoTransition()
                )
                // Toggle: a gone panel becomes visible with the hide label and up chevron; a
                // visible panel is hidden and gets back the view label and down chevron.
                if (binding.itemOpenTradeProducts.root.isGone) {
                    binding.itemOpenTradeProducts.root.isVisible = true
                    binding.buttonExpandTrade.initLinkStyle(R.string.action_hide_trade)
                    binding.buttonExpandTrade.setIconResource(com.selbevel.designsystem.R.drawable.ic_chevron_up_black_24dp)
                } else {
                    binding.itemOpenTradeProducts.root.isGone = true
                    binding.buttonExpandTrade.initLinkStyle(R.string.action_view_trade)
                    binding.buttonExpandTrade.setIconResource(com.selbevel.designsystem.R.drawable.ic_chevron_down_black_24dp)
                }
            }
        }
    }
}
