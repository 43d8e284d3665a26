package uk.co.zennevan.ziffit.account.delete.adapter

import androidx.recyclerview.widget.DiffUtil
import uk.co.zennevan.ziffit.data.order.model.OrderOverview

/**
 * Orders are the same item when their ids match, and unchanged when all their fields are equal.
 */
class OrderDiffCallback : DiffUtil.ItemCallback<OrderOverview>() {

    override fun areItemsTheSame(oldItem: OrderOverview, newItem: OrderOverview): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: OrderOverview, newItem: OrderOverview): Boolean =
        oldItem == newItem
}
