package label

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.room.RoomSQLiteQuery
import com.app.core.model.Item
import app.label.model.Label
import app.label.model.LabelItemEntity
import app.label.db.LabelItemDao
import storage.LabelItemDao2
import app.label.repository.LabelItemRepository

class LabelItemViewModel(
    val repository: LabelItemDao
) : ViewModel() {

    // The graph's form: the item DAO of the label item repository.
    constructor(labelItems: LabelItemRepository) : this(LabelItemDao().apply { database = labelItems.labelItemDao })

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

    fun removeItemFromLabel(labelItem: LabelItemEntity) {
        // labelId must be non-null. Only this one itemId is passed, as a single-element array.
        repository.deleteLabelItems(labelItem.labelId!!, arrayOf(labelItem.itemId).toList().toLongArray())
    }

    /** Saves the given label items in one transaction. */
    fun saveLabelItems(list: List<LabelItemEntity>) {
        repository.insertItems(list)
    }

    /** Takes the item out of the entry's label. */
    fun deleteLabelItem(labelItem: LabelItemEntity) {
        repository.deleteLabelItems(labelItem.labelId!!, longArrayOf(labelItem.itemId))
    }

    /** The entry that links [label] to [item], if there is one. */
    fun findLabelItem(label: Label, item: Item): LabelItemEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM LabelItem WHERE labelId = ? AND itemId = ? ", 2)
        query.bindLong(1, label.id.toLong())
        query.bindLong(2, item.id)
        val database = repository.dao.database
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            // Only the first matching row is read.
            return LabelItemDao2.readItems(cursor).firstOrNull()
        } finally {
            cursor.close()
            query.release()
        }
    }
}
