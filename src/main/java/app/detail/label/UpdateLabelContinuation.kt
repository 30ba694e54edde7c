/*
 * Saves the label through the label view model, passing false.
 */
package app.detail.label

import com.app.detail.DetailPageFragment
import app.label.model.Label

suspend fun DetailPageFragment.updateLabel(label: Label) {
    labelViewModel.saveLabel(label, false)
}
