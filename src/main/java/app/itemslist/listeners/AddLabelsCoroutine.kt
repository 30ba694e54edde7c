package app.itemslist.listeners

import com.app.itemslistui.ItemsFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ItemsFragment.addLabels(coroutineScope: CoroutineScope) {
    // Nothing happens when there are no selected items. The selection is cleared on Main only
    // after the use case returns.
    itemStateModel.selectedItems.value?.also {
        addLabelUseCase.execute(it, currentLabel)
        coroutineScope.launch(Dispatchers.Main) { clearSelection() }
    }
}

/** The form the items screen launches: its selected items go into its label. */
class AddLabelsCoroutine(val fragment: ItemsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.addLabels(scope)
    }
}
