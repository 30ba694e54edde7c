package app.label

/**
 * Answers whether a row's label or item is among the selected ones while selection mode is on.
 */
interface LabelSelectionCallback {
    fun isSelected(any: Any): Boolean = containsLabel(any)

    fun containsLabel(any: Any): Boolean = false
}
