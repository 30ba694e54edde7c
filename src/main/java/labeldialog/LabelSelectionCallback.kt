package labeldialog

import app.label.model.LabelItemEntity

/**
 * Hears the label choice for an item: the entries to save, a request to create a new label, or a
 * cancel.
 */
interface LabelSelectionCallback {
    fun onAddToLabel(list: ArrayList<LabelItemEntity>, create: Boolean)

    fun onCreate()

    fun onCancel()
}
