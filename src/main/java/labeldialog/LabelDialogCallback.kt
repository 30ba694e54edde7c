package labeldialog

import app.gallery.adapter.ItemViewHolder
import app.gallery.adapter.ViewHolderProvider
import app.labels.LabelBottomSheetListener
import com.app.core.model.Item

/**
 * The items screen as its label sheet, its rows and its back key reach it.
 */
interface LabelDialogCallback : LabelBottomSheetListener, ViewHolderProvider {
    /** The items to save into the labels the sheet chose. */
    fun onItemsLoaded(newItems: ArrayList<Item>, refresh: Boolean)

    fun clearSelections()

    /** Back: leaves the selection, else closes the screen. */
    fun onItemMenuAction()

    fun onBindItem(itemViewHolder: ItemViewHolder, item: Item, position: Int)

    override fun onCleared() = clearSelections()

    // A row not loaded yet stays as it is.
    override fun bindItem(viewHolder: ItemViewHolder, item: Item?, position: Int) {
        if (item != null) onBindItem(viewHolder, item, position)
    }
}
