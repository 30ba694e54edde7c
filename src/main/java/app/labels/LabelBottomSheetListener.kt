package app.labels

import app.label.model.LabelWrapper

/**
 * Hears the label sheet: the labels whose choice changed, a clear, or a request for a new label.
 */
interface LabelBottomSheetListener {
    fun onApply(labels: List<LabelWrapper>, editable: Boolean)

    fun onCleared()

    fun onCreate()
}
