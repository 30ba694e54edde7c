/*
 * Leaves selection mode by marking the selection state unselected and finishing any open action
 * mode.
 */
package app.itemslist.listeners

import com.app.core.model.SelectionState
import com.app.itemslistui.ItemsFragment

suspend fun ItemsFragment.clearSelection() {
    itemStateModel.selectionState.value = SelectionState.UNSELECTED
    actionMode?.finish()
}
