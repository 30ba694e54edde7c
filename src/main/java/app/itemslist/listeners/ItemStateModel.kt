package app.itemslist.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.label.model.Label
import com.app.core.model.Item
import com.app.core.model.SelectionState

/**
 * The selection of a list screen: whether it is in selection mode and which items are selected.
 * Shared by the screens of one activity.
 */
class ItemStateModel : ViewModel() {
    val selectionState = MutableLiveData<SelectionState>()
    val selectedItems = MutableLiveData<List<Item>>()

    /** The labels chosen for the selected items. */
    val selectedLabels = MutableLiveData<List<Label>>()

    // The selection state under the names the screens observe it by.
    val actionLive: MutableLiveData<SelectionState>
        get() = selectionState
    val changes: MutableLiveData<SelectionState>
        get() = selectionState
    val itemState: MutableLiveData<SelectionState>
        get() = selectionState

    // The selected items under the names the screens read them by.
    val items: MutableLiveData<List<Item>>
        get() = selectedItems
    val itemsLive: MutableLiveData<List<Item>>
        get() = selectedItems
    val selection: MutableLiveData<List<Item>>
        get() = selectedItems
    val selectedItemList: MutableLiveData<List<Item>>
        get() = selectedItems
    val deselectItems: MutableLiveData<List<Item>>
        get() = selectedItems
    val selectionMode: MutableLiveData<List<Item>>
        get() = selectedItems

    /** Selects the item, or unselects it when it is selected (items match by id). */
    fun toggleSelection(item: Item) {
        val current = ArrayList(selectedItems.value ?: emptyList())
        if (!current.removeAll { it.id == item.id }) {
            current.add(item)
        }
        selectedItems.value = current
    }

    /** Unselects the item. */
    fun markItem(item: Item) {
        val current = ArrayList(selectedItems.value ?: emptyList())
        current.removeAll { it.id == item.id }
        selectedItems.value = current
    }

    /** Empties the selection; the selection state is left as it is. */
    fun clearSelection() {
        selectedItems.value = ArrayList()
    }

    fun resetSelection() {
        clearSelection()
    }

    fun clear() {
        clearSelection()
    }
}
