/*
 * Fluent builder that sets up an ItemTouchHelper.Callback for drag-to-reorder and swipe on a
 * RecyclerView. The enable and disable methods write builder fields, and one shared callback reads
 * them each time ItemTouchHelper queries it. Changes made after build therefore also reach helpers
 * already created. Dragging is limited to up and down, and swiping to start and end unless the
 * view type is excluded. Because onMove always accepts the move, the listeners must update the
 * adapter's data themselves.
 */
package uk.co.zennevan.ziffit.util.view

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchHelperBuilder {

    /**
     * Called on each step of a drag, each time the dragged item passes another.
     */
    interface ItemMoveListener {
        fun onItemMove(viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder)
    }

    interface DragSelectionListener {
        fun onDragViewSelected(viewHolder: RecyclerView.ViewHolder)
        fun onDragViewDeSelected(viewHolder: RecyclerView.ViewHolder)
    }

    interface ItemSwipeListener {
        fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
    }

    /**
     * Drag and swipe start disabled, so with no enable call long press and swipe do nothing;
     * getMovementFlags still allows drag for manual ItemTouchHelper.startDrag.
     */
    private var longPressDragEnabled: Boolean = false
    private var itemMoveListener: ItemMoveListener? = null
    private var dragSelectionListener: DragSelectionListener? = null

    private var itemViewSwipeEnabled: Boolean = false
    private var itemSwipeListener: ItemSwipeListener? = null
    private var nonSwipeableViewTypes: List<Int>? = null
    private var childDrawListener: ((Canvas, RecyclerView, RecyclerView.ViewHolder, Float, Float, Int, Boolean) -> Unit)? = null

    /**
     * One callback instance is shared by every helper this builder creates.
     */
    private val callback = object : ItemTouchHelper.Callback() {

        // ItemTouchHelper calls clearView when an interaction ends, so deselection fires on drop
        // and after a swipe settles.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            dragSelectionListener?.onDragViewDeSelected(viewHolder)
            super.clearView(recyclerView, viewHolder)
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            // Example: with nonSwipeableViewTypes [2], view type 2 gets no swipe flags and can
            // only be dragged; null makes every type swipeable.
            val swipeFlags = nonSwipeableViewTypes?.let { nonSwipeables ->
                if (nonSwipeables.contains(viewHolder.itemViewType)) 0 else (ItemTouchHelper.START or ItemTouchHelper.END)
            } ?: ((ItemTouchHelper.START or ItemTouchHelper.END))
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return itemViewSwipeEnabled
        }

        override fun isLongPressDragEnabled(): Boolean {
            return longPressDragEnabled
        }

        // The listener draws first, for example behind the row, and the default implementation
        // then moves the item view.
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            childDrawListener?.invoke(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        // Returning true tells ItemTouchHelper each move was accepted, so the listener must move
        // the item in the adapter.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            itemMoveListener?.onItemMove(viewHolder, target)
            return true
        }

        // A null holder arrives when the state returns to idle; selection fires for both swipe and
        // drag, since actionState is not checked.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            viewHolder?.let { dragSelectionListener?.onDragViewSelected(it) }
            super.onSelectedChanged(viewHolder, actionState)
        }

        // Called once the swiped view has left, so the listener must remove or rebind that item.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            itemSwipeListener?.onItemSwiped(viewHolder, direction)
        }
    }

    /**
     * Disabling passes the null defaults, which also clears any listeners set earlier.
     */
    private fun setupItemDrag(enableDrag: Boolean, moveListener: ItemMoveListener? = null, dragSelectionListener: DragSelectionListener? = null) {
        longPressDragEnabled = enableDrag
        itemMoveListener = moveListener
        this.dragSelectionListener = dragSelectionListener
    }

    private fun setupItemSwipe(enableSwipe: Boolean, swipeListener: ItemSwipeListener? = null, nonSwipeableViewTypes: List<Int>? = null, childDrawListener: ((Canvas, RecyclerView, RecyclerView.ViewHolder, Float, Float, Int, Boolean) -> Unit)? = null) {
        itemViewSwipeEnabled = enableSwipe
        itemSwipeListener = swipeListener
        this.nonSwipeableViewTypes = nonSwipeableViewTypes
        this.childDrawListener = childDrawListener
    }

    /**
     * Builds without attaching; the caller must call attachToRecyclerView.
     */
    fun build(): ItemTouchHelper = ItemTouchHelper(callback)

    fun buildAndAttach(recyclerView: RecyclerView): ItemTouchHelper {
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)
        return helper
    }

    /**
     * Also clears the move and selection listeners, since setupItemDrag defaults them to null.
     */
    fun disableItemDrag() = apply {
        setupItemDrag(enableDrag = false)
    }

    fun disableItemSwipe() = apply {
        setupItemSwipe(enableSwipe = false)
    }

    fun enableItemDrag(itemMoveListener: ItemMoveListener, dragSelectionListener: DragSelectionListener? = null) = apply {
        setupItemDrag(enableDrag = true, moveListener = itemMoveListener, dragSelectionListener = dragSelectionListener)
    }

    fun enableItemSwipe(
        itemSwipeListener: ItemSwipeListener,
        nonSwipeableViewTypes: List<Int>? = null,
        childDrawListener: ((Canvas, RecyclerView, RecyclerView.ViewHolder, Float, Float, Int, Boolean) -> Unit)? = null
    ) = apply {
        setupItemSwipe(
            enableSwipe = true,
            swipeListener = itemSwipeListener,
            nonSwipeableViewTypes = nonSwipeableViewTypes,
            childDrawListener = childDrawListener
        )
    }
}
