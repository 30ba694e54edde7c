/*
 * Saves the current selection under the checked labels, then leaves selection mode on the main
 * thread.
 */
package app.actionmode

import com.app.gallery.BucketItemsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun addLabel(scope: CoroutineScope, fragment: BucketItemsFragment) {
    val items = fragment.itemStateModel.selectedItems.value
    if (items != null) {
        fragment.addLabelUseCase.saveItems(items, fragment.selectedItems.filter { it.currentState })
        // The selection reset runs on the main dispatcher only after saveItems returns; a null
        // selection skips both steps.
        scope.launch(Dispatchers.Main) {
            clearSelection(fragment = fragment)
        }
    }
}
