/*
 * Handles values that are a SelectionState when kind is 0 and a list for any other kind. SELECTED
 * starts the action mode. Any other state clears the model, closes the action mode and finishes
 * the activity.
 */
package app.getcontent.tasks

import androidx.lifecycle.Observer
import com.app.core.model.SelectionState
import com.app.getcontent.GetContentFragment
import com.app.getcontent.startActionMode2

/** Reacts to selection state changes (kind 0) or shows the selected count in the action mode (other kinds). */
class SelectionObserver(
    @JvmField val fragment: GetContentFragment,
    @JvmField val kind: Int,
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (kind) {
            0 -> if (state as SelectionState? == SelectionState.SELECTED) fragment.startActionMode2() else {
                fragment.itemStateModel.clear()
                fragment.actionMode?.finish()
                // Nulling the field makes later list updates skip the title through the safe
                // calls.
                fragment.actionMode = null
                fragment.activity?.finish()
            }
            else -> {
                val list = state as List<*>
                // A list of three items gives the title "  3".
                fragment.actionMode?.title = "  ${list.size}"
                fragment.actionMode?.subtitle = "  Selected"
            }
        }
    }
}
