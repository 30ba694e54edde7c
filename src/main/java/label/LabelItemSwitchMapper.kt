/*
 * Maps each switchMap trigger value to a Room LiveData of LabelItem rows, and selector decides how
 * the input is read. With 0 the input is a nullable Label: null yields a LiveData holding null,
 * otherwise rows with that label's id are queried in sequence_id order. With any other selector
 * the input is a non-null Long item id, and rows for that item are queried in id order.
 */
package label

import androidx.lifecycle.LiveData
import db.LabelItemQueryCallable
import livedata.EmptyLiveData
import app.label.model.Label
import app.label.model.LabelItemEntity
import androidx.room.RoomSQLiteQuery as SqlQuery

class LabelItemSwitchMapper(
    val viewModel: LabelItemViewModel,
    val selector: Int
) : Function1<Any?, LiveData<List<LabelItemEntity>>> {

    override operator fun invoke(input: Any?): LiveData<List<LabelItemEntity>> {
        return when (selector) {
            0 -> {
                // A non-null input that is not a Label throws ClassCastException here.
                val label = input as Label?
                if (label == null) {
                    // No label selected: hand out a LiveData that only emits null
                    EmptyLiveData<List<LabelItemEntity>>().apply { postValue(null) }
                } else {
                    val labelId = label.id
                    val dao = viewModel.repository.dao
                    val query = SqlQuery.acquire("SELECT * FROM LabelItem WHERE labelId = ? ORDER BY sequence_id ASC", 1)
                    query.bindLong(1, labelId.toLong())
                    // Because the LiveData watches the "LabelItem" table, it re-runs the query
                    // after every change to that table.
                    dao.database.invalidationTracker.createLiveData(arrayOf("LabelItem"), LabelItemQueryCallable(dao, query, 0))
                }
            }
            else -> {
                // If the trigger posts null, this throws NullPointerException, since the
                // selector-1 branch has no empty case.
                val itemId = (input as Long?)!!
                val dao = viewModel.repository.dao
                val query = SqlQuery.acquire("SELECT * FROM LabelItem WHERE itemId = ? ORDER BY id", 1)
                query.bindLong(1, itemId)
                dao.database.invalidationTracker.createLiveData(arrayOf("LabelItem"), LabelItemQueryCallable(dao, query, 1))
            }
        }
    }
}
