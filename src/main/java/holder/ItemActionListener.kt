package holder

import app.gallery.adapter.ItemViewHolder
import app.gallery.adapter.ViewHolderProvider
import com.app.core.model.Item

/** A grid screen that binds its rows as onItemAction; a row not loaded yet is left unbound. */
interface ItemActionListener : ViewHolderProvider {
    fun onItemAction(viewHolder: ItemViewHolder, item: Item, position: Int)

    override fun bindItem(viewHolder: ItemViewHolder, item: Item?, position: Int) {
        if (item != null) onItemAction(viewHolder, item, position)
    }
}
