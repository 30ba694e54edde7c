package labelitems

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actionmode.ItemActionHandler
import app.gallery.adapter.ItemViewHolder
import app.gallery.adapter.ViewHolderProvider
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.itemslistui.ItemsFragment
import java.util.Collections

/**
 * The items of a label, in their saved order; rows are made and bound by the screen and can be
 * dragged to a new place, which the screen saves when it pauses.
 */
class LabelItemsAdapter(
    val context: Context,
    val fragment: ItemsFragment,
    var list: ArrayList<Item>,
    val actionListener: ItemActionHandler,
    val provider: ViewHolderProvider,
    val fromDetail: Boolean
) : RecyclerView.Adapter<ItemViewHolder>() {

    // The rows under the name the screen saves their order by.
    val items: List<Item>
        get() = list

    override fun getItemCount(): Int = list.size

    // Every row is a label's item, which the item handler opens in the detail page.
    override fun getItemViewType(position: Int): Int = Type.LABEL.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        provider.createViewHolder(viewType).also { it.actionListener = actionListener }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        provider.bindItem(holder, list[position], position)
    }

    /** Moves a dragged row; each item keeps its new place as its position in the list. */
    fun onItemMove(from: Int, to: Int): Boolean {
        if (from < 0 || to < 0 || from >= list.size || to >= list.size) return false
        Collections.swap(list, from, to)
        list[from].indexInList = from
        list[to].indexInList = to
        notifyItemMoved(from, to)
        return true
    }

    companion object {
        /** Whether the label's items screen is selecting items; shared by every row. */
        var selectionMode: Boolean = false

        /** The items selected on the label's items screen. */
        var selectedItems: List<Item>? = null
    }
}
