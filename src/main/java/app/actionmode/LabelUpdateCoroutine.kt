/*
 * Saves one label through the fragment's label view model, passing false.
 */
package app.actionmode

import app.label.model.Label
import com.app.gallery.BucketItemsFragment

suspend fun updateLabel(fragment: BucketItemsFragment, label: Label) {
    fragment.labelViewModel.saveLabel(label, false)
}
