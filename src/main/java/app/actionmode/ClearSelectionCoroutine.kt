/*
 * Marks the selection as UNSELECTED and finishes any active action mode.
 */
package app.actionmode

import com.app.core.model.SelectionState
import com.app.gallery.BucketItemsFragment

suspend fun clearSelection(fragment: BucketItemsFragment) {
    fragment.itemStateModel.selectionState.setValue(SelectionState.UNSELECTED)
    fragment.actionMode?.finish()
}
