package app.labels

import com.app.core.model.Item

/**
 * A screen that picks items for labels: it clears the labels' choice, asks for a new label and
 * takes a list of items to show.
 */
interface SelectionListener {
    fun clearSelection()

    fun onCreate()

    fun submitItems(items: ArrayList<Item>, isPaging: Boolean)
}
