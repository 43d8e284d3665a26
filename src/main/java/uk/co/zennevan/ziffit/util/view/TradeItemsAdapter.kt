/*
 * Shows cart items in a RecyclerView, with a promo row or a product row for each item depending on
 * its item type id. Assigning cartItems or editMode redraws every row, and edit mode shows the
 * remove button on product rows. Both a button tap and a swipe, which comes in through
 * onItemSwiped, end in the product holder's removeCartItem. That method passes the item to
 * removeProductListener, then blocks further removals through isItemDeleteDisabled until something
 * outside this adapter clears the flag.
 */
package uk.co.zennevan.ziffit.util.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.zennevan.ziffit.basket.ItemDeletionType
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.databinding.ItemProductBinding
import uk.co.zennevan.ziffit.databinding.ItemPromoBinding
import uk.co.zennevan.ziffit.extension.getIcon
import uk.co.zennevan.ziffit.extension.getOfferPrice
import uk.co.zennevan.ziffit.extension.getSummary

class TradeItemsAdapter(
    private val removeProductListener: ((CartItem, ItemDeletionType) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperBuilder.ItemSwipeListener {

    private var _cartItems: List<CartItem> = emptyList()
    var cartItems: List<CartItem>
        get() = _cartItems
        set(value) {
            _cartItems = value
            // Nothing is diffed here, so every new list rebinds all rows, including rows whose
            // items did not change.
            notifyDataSetChanged()
        }

    /**
     * Only removeCartItem sets this to true, and only just before it calls the listener. While it
     * is true, both button and swipe removals are ignored, so the caller has to set it back to
     * false.
     */
    var isItemDeleteDisabled: Boolean = false

    var editMode: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    enum class CartItemViewType(val id: Int) {
        PRODUCT(0),
        PROMO(1)
    }

    override fun getItemViewType(position: Int): Int {
        // An id of "PROMO" gives view type 1. Any other id, or a null id, gives 0. For example, an
        // id of "BOOK" gets a product row.
        return cartItems[position].itemType.id?.let { id ->
            when (id) {
                "PROMO" -> CartItemViewType.PROMO.id
                else -> CartItemViewType.PRODUCT.id
            }
        } ?: CartItemViewType.PRODUCT.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cartItem = cartItems[position]
        // Each holder was created in onCreateViewHolder from this item's view type, so a promo
        // item always meets a BasketPromoHolder here.
        when (holder) {
            is BasketPromoHolder ->
                cartItem.let { holder.bind(it) }
            is BasketItemHolder ->
                cartItem.let { holder.bind(it) }
        }
    }

    override fun getItemCount(): Int {
        return cartItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CartItemViewType.PROMO.id -> {
                BasketPromoHolder(parent.inflateBinding(ItemPromoBinding::inflate))
            }
            else -> {
                BasketItemHolder(
                    parent.inflateBinding(
                        ItemProductBinding::inflate
                    )
                )
            }
        }
    }

    private fun <T> ViewGroup.inflateBinding(
        inflate: (inflater: LayoutInflater, root: ViewGroup, attachToRoot: Boolean) -> T
    ): T {
        val layoutInflater = LayoutInflater.from(this.context)
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView.
        return inflate.invoke(layoutInflater, this, false)
    }

    inner class BasketPromoHolder(
        private val itemBinding: ItemPromoBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var cartItem: CartItem? = null

        fun bind(cartItem: CartItem) {
            this.cartItem = cartItem

            with(itemBinding) {
                imagePromo.setImageResource(
                    cartItem.getIcon()
                )
                textPromo.text = cartItem.title
                textPromoValue.text = cartItem.getOfferPrice().formatted(
                    sign = "+"
                )
            }
        }
    }

    inner class BasketItemHolder(
        private val itemBinding: ItemProductBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private lateinit var cartItem: CartItem

        fun bind(cartItem: CartItem) {
            this.cartItem = cartItem

            with(itemBinding) {
                imageIcon.setImageResource(cartItem.getIcon())
                // The click listener reads the holder's cartItem when it is clicked, so a recycled
                // holder removes the item it was last bound to.
                buttonRemove.setOnClickListener {
                    removeCartItem(ItemDeletionType.EDIT_BUTTON)
                }
                if (editMode) {
                    buttonRemove.visibility = View.VISIBLE
                }else{
                    buttonRemove.visibility = View.GONE
                }
                textText.text = cartItem.getSummary()
                textPrice.text = cartItem.getOfferPrice().formatted()
            }
        }

        fun removeCartItem(deleteType: ItemDeletionType) {
            // The isInitialized check covers a holder that was never bound. The PROMO check keeps
            // promo items from being removed through this path.
            if (this::cartItem.isInitialized &&
                !isItemDeleteDisabled &&
                cartItem.itemType.id != "PROMO"
            ) {
                // The flag is set before the listener runs, so a second tap or swipe during the
                // callback is ignored.
                isItemDeleteDisabled = true
                removeProductListener?.invoke(cartItem, deleteType)
            }
        }
    }

    override fun onItemSwiped(
        viewHolder: RecyclerView.ViewHolder,
        swipeDir: Int
    ) {
        val basketItemHolder = viewHolder as BasketItemHolder
        // A swipe removal goes through the same checks as the edit button and is only told apart
        // by SWIPE.
        basketItemHolder.removeCartItem(ItemDeletionType.SWIPE)
    }
}
