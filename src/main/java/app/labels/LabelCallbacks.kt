package app.labels

/**
 * A screen that picks items for a label: it hears new label requests, chosen items and a clear.
 */
interface LabelCallbacks {
    fun onCreate()

    fun onItemsSelected(items: ArrayList<*>, isFirstItem: Boolean)

    fun onSelectionCleared()
}
