package app.labels

import com.app.core.model.Item

/**
 * A screen that picks items for labels (the label sheet's listener): it clears the labels'
 * choice, asks for a new label and takes a list of items to show.
 */
interface SelectionListener : LabelBottomSheetListener {
    fun clearSelection()

    /** The label sheet's clear resets the labels' choice. */
    override fun onCleared() = clearSelection()

    fun submitItems(items: ArrayList<Item>, isPaging: Boolean)
}
