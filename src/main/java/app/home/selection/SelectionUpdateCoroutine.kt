/*
 * Saves the current item selection with the selected paths, expanding some items into their
 * children first, and then ends selection mode on the main dispatcher. A missing or empty
 * selection shows a notice instead. SelectionUpdateCoroutine lets this run as a launch body.
 */
package app.home.selection

import android.widget.Toast
import com.app.R
import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.selectionUpdateCoroutine(fragment: HomeFragment) {
    // Both checks pass only for a non-null, non-empty list. A null or empty list goes to the else
    // branch.
    if (fragment.itemStateModel.selectedItems.value?.isNotEmpty() == true && fragment.itemStateModel.selectedItems.value?.size!! > 0) {
            val items = ArrayList<Item?>()
            // An item whose type is one of the listed codes is replaced by its
            // musicUtils.getChildItems result. Every other item is added as itself, and order is
            // kept.
            fragment.itemStateModel.selectedItems.value!!.forEach { item ->
                items.addAll(
                    if (arrayOf(8, 3, 4, 5, 6, 7).contains(item.type)) {fragment.musicUtils.getChildItems(item) as Collection<Item?>}
                    else listOf(*arrayOf(item))
                )
            }

            fragment.addLabelUseCase.saveItems(items as MutableList<Item>, fragment.selectedPaths)
        // Saving finishes on the calling dispatcher before the main-thread cleanup is launched.
        launch(Dispatchers.Main){clearSelectionCoroutine2(fragment)}
    } else launch(Dispatchers.Main){noSelectionCoroutine(fragment)}
}

/** With nothing selected, the notice is shown and the selection mode ends. */
suspend fun CoroutineScope.noSelectionCoroutine(fragment: HomeFragment) {
    Toast.makeText(fragment.activity, fragment.getString(R.string.no_selection), Toast.LENGTH_SHORT).show()
    fragment.itemStateModel.selectionState.value = SelectionState.UNSELECTED
}

/** The selection update as a coroutine body for launch. */
class SelectionUpdateCoroutine(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.selectionUpdateCoroutine(fragment)
    }
}
