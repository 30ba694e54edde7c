package label

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.label.model.Label
import app.label.model.LabelItemEntity
import repository.LabelItemDao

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

    fun assignItemToLabel(labelItem: LabelItemEntity) {
        // labelId must be non-null. Only this one itemId is passed, as a single-element array.
        repository.deleteLabelItems(labelItem.labelId!!, arrayOf(labelItem.itemId).toList().toLongArray())
    }
}
