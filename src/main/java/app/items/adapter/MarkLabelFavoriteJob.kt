package app.items.adapter

import app.label.model.Label
import com.app.label.LabelFragment

/**
 * The label is saved through the view model with the second argument set to true.
 */
fun LabelFragment.markLabelFavoriteJob(label: Label) {
    labelViewModel.saveLabel(label, true)
}
