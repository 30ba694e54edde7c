package app.gallery.adapter

import com.app.core.model.Item

/**
 * A screen whose grid rows ItemPagedListAdapter builds: the screen makes the holder for a view
 * type (a Type ordinal) and binds an item, null for a row not loaded yet.
 */
interface ViewHolderProvider {
    fun createViewHolder(type: Int): ItemViewHolder

    fun bindItem(viewHolder: ItemViewHolder, item: Item?, position: Int)
}
