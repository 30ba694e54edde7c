/*
 * Runs on the main dispatcher as the follow-up after SelectedItemsCoroutine has inserted label
 * items, confirming with the save_to_label_success text.
 */
package app.getcontent.tasks

import android.widget.Toast
import com.app.R
import com.app.core.model.SelectionState
import com.app.getcontent.GetContentFragment
import kotlinx.coroutines.CoroutineScope

/** Shows a toast and marks the fragment's selection as unselected. */
class ClearSelectionCoroutine(
    @JvmField val fragment: GetContentFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(fragment.activity, fragment.resources.getString(R.string.save_to_label_success) , Toast.LENGTH_SHORT).show()
        // With a SelectionObserver of kind 0 watching this state, the value clears the items and
        // finishes the activity.
        fragment.itemStateModel.selectionState.value = SelectionState.UNSELECTED
    }
}
