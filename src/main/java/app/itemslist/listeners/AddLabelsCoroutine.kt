package app.itemslist.listeners

import com.app.itemslistui.ItemsFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ItemsFragment.addLabels(coroutineScope: CoroutineScope) {
    // Nothing happens when there are no selected items. The selection is cleared on Main only
    // after the use case returns.
    itemStateModel.selectedItems.d()?.also {
        addLabelUseCase.execute(it, currentLabel)
        coroutineScope.launch(Dispatchers.Main) { clearSelection() }
    }
}
