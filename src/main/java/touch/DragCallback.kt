package touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import labelitems.LabelItemsAdapter

/**
 * Lets the rows of a label's items be dragged up and down; the adapter moves them.
 */
class DragCallback : ItemTouchHelper.Callback() {
    /** The drag directions; -1 allows every one, of which a list uses up and down. */
    var dragDirsForDrag: Int = 0
    var callback: LabelItemsAdapter? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(dragDirsForDrag and (ItemTouchHelper.UP or ItemTouchHelper.DOWN), 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = callback?.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition) ?: false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
