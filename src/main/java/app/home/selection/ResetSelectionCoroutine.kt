/*
 * Ends selection mode after a label sync: it marks the state unselected, finishes any action mode
 * and refreshes favorites.
 */
package app.home.selection

import com.app.core.model.SelectionState
import com.app.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resetSelectionCoroutine(fragment: HomeFragment) {
    fragment.itemStateModel.selectionState.value = SelectionState.UNSELECTED
    fragment.actionMode?.finish()
    fragment.labelViewModel.refreshFavorites()
}
