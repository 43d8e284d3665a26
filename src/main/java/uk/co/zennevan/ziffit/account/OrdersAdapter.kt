/*
 * Shows a user's orders in a RecyclerView as a flat list of section headers, trade rows,
 * saved-trade rows and empty-state messages. The caller assigns `items`, where each `Item` carries
 * an order, a header string resource or an empty-message string resource. `getItemViewType`
 * decides the row kind from those fields. `onCreateViewHolder` then inflates the matching binding,
 * and `onBindViewHolder` fills it from the same field. Trade and saved-trade rows share one
 * layout, and taps on either go to the `itemClickListener` given at construction.
 */
package uk.co.zennevan.ziffit.account

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.selbevel.designsystem.R

import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.ItemOrderEmptyBinding
import uk.co.zennevan.ziffit.databinding.ItemOrderHeaderBinding
import uk.co.zennevan.ziffit.databinding.ItemTradeBinding
import uk.co.zennevan.ziffit.extension.formatDateTime
import uk.co.zennevan.ziffit.extension.isSavedTrade
import uk.co.zennevan.ziffit.extension.totalPrice
import uk.co.zennevan.ziffit.util.Price

class OrdersAdapter(
        private val itemClickListener: (OrderOverview) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment redraws the whole list through `notifyDataSetChanged`, so there is no
     * per-row diffing or change animation.
     */
    var items: List<Item> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * These are public so `OrdersItemDecoration` can choose spacing from the same view-type values
     * that `getItemViewType` returns.
     */
    companion object {
        const val TYPE_TRADE = 0
        const val TYPE_SAVED_TRADE = 1
        const val TYPE_HEADER = 2
        const val TYPE_EMPTY = 3
    }

    /**
     * `header` and `emptyMessage` hold string resource ids that are later passed to `setText`. An
     * `Item` with all three fields null makes `getItemViewType` throw.
     */
    data class Item(
            val order: OrderOverview? = null,
            val header: Int? = null,
            val emptyMessage: Int? = null
    )

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // The checks run in order, so a header wins over an order on the same `Item`.
        // `emptyMessage` is used only when both `header` and `order` are null. `isSavedTrade`
        // splits orders into the two order row types.
        return when {
            item.header != null -> TYPE_HEADER
            item.order?.isSavedTrade() == true -> TYPE_SAVED_TRADE
            item.order?.isSavedTrade() == false -> TYPE_TRADE
            item.emptyMessage != null -> TYPE_EMPTY
            else -> throw IllegalStateException("Unexpected item")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The non-null assertions rely on `getItemViewType` having chosen the holder from the same
        // field, so the field read here is the one that was set.
        when (holder) {
            is TradeHolder -> holder.bind(items[position].order!!)
            is SavedTradeHolder -> holder.bind(items[position].order!!)
            is HeaderHolder -> holder.bind(items[position].header!!)
            is EmptyHolder -> holder.bind(items[position].emptyMessage!!)
            else -> throw IllegalStateException("Unexpected view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Both order types inflate `ItemTradeBinding`, but separate type values keep their holders
        // from being recycled into each other. Because of that, the tertiary text hidden on
        // saved-trade rows never disappears from a normal trade row.
        return when (viewType) {
            TYPE_TRADE -> TradeHolder(ItemTradeBinding.inflate(inflater, parent, false))
            TYPE_SAVED_TRADE -> SavedTradeHolder(ItemTradeBinding.inflate(inflater, parent, false))
            TYPE_HEADER -> HeaderHolder(ItemOrderHeaderBinding.inflate(inflater, parent, false))
            TYPE_EMPTY -> EmptyHolder(ItemOrderEmptyBinding.inflate(inflater, parent, false))
            else -> throw IllegalStateException("Unexpected view type")
        }
    }

    inner class TradeHolder(
            private val binding: ItemTradeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(order: OrderOverview) {
            // The product count is passed twice: once to pick the plural form and once as the
            // format argument. The formatted total price follows after a comma.
            val text = "${itemView.resources.getQuantityString(R.plurals.number_of_items, order.products.size, order.products.size)}, ${order.totalPrice.formatted()}"
            binding.apply {
                // The title is built from the order id through a string resource, and the third
                // line shows the current status label.
                textTitle.text = itemView.resources.getString(R.string.info_trade_id, order.id)
                textText.text = text
                textTertiary.text = order.currentStatus.statusIdLabel
                // The listener is set on every bind, so a recycled row reports the order it now
                // shows rather than an earlier one.
                root.setOnClickListener { itemClickListener(order) }
            }
        }

    }

    inner class SavedTradeHolder(
            private val binding: ItemTradeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(order: OrderOverview) {
            val text = "${itemView.resources.getQuantityString(R.plurals.number_of_items, order.products.size, order.products.size)}, ${order.totalPrice.formatted()}"
            binding.apply {
                // Saved trades are titled by their date, formatted for the current region, instead
                // of an id, and they show no status line.
                textTitle.text = order.date.formatDateTime(ZiffitRegion.regionId)
                textText.text = text
                textTertiary.isVisible = false
                root.setOnClickListener { itemClickListener(order) }
            }
        }

    }

    inner class HeaderHolder(
            private val binding: ItemOrderHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(headerId: Int) {
            binding.textHeader.setText(headerId)
        }

    }

    inner class EmptyHolder(
            private val binding: ItemOrderEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(messageId: Int) {
            binding.textEmptyMessage.setText(messageId)
        }

    }

}
