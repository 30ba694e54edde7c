package label

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.label.model.Label
import app.label.model.LabelItemEntity
import app.label.db.LabelItemDao

class LabelItemViewModel(
    val repository: LabelItemDao
) : ViewModel() {

    val labelIdTrigger = MutableLiveData<Label?>()
    /**
     * Each new value on labelIdTrigger swaps the observed query. A null label yields a null list
     * rather than an error.
     */
    val labelItemsByLabel = labelIdTrigger.switchMap(LabelItemSwitchMapper(this, 0))

    val itemIdTrigger = MutableLiveData<Long>()
    val labelItemsByItem = itemIdTrigger.switchMap(LabelItemSwitchMapper(this, 1))

    // The label shown and its items, under the names the items screen uses.
    val label: MutableLiveData<Label?>
        get() = labelIdTrigger

    val labelItems: LiveData<List<LabelItemEntity>>
        get() = labelItemsByLabel

    /** Writes the item's columns, its place among them, to its row. */
    fun updateLabelItem(labelItem: LabelItemEntity) {
        repository.dao.update(listOf(labelItem))
    }

    fun assignItemToLabel(labelItem: LabelItemEntity) {
        // labelId must be non-null. Only this one itemId is passed, as a single-element array.
        repository.deleteLabelItems(labelItem.labelId!!, arrayOf(labelItem.itemId).toList().toLongArray())
    }
}
