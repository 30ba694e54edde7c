package app.gallery.adapter

import app.di.Injectable
import com.app.core.model.Item

/**
 * A screen whose grid rows ItemPagedListAdapter builds: the screen makes the holder for a view
 * type (a Type ordinal) and binds an item, null for a row not loaded yet. Such a screen has its
 * fields injected when it is created.
 */
interface ViewHolderProvider : Injectable {
    fun createViewHolder(type: Int): ItemViewHolder

    fun bindItem(viewHolder: ItemViewHolder, item: Item?, position: Int)
}
