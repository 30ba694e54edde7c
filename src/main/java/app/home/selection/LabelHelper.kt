package app.home.selection

import app.label.model.Label
import app.label.model.LabelWrapper

/** Makes the checkable rows of the add-to-label sheet from the labels, none checked. */
class LabelHelper {
    fun toSelectableItems(labels: List<Label>): List<LabelWrapper> =
        labels.map { LabelWrapper(false, false, it) }

    fun toLabelItems(labels: List<Label>): List<LabelWrapper> = toSelectableItems(labels)
}
