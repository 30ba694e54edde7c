package db

import androidx.room.RoomSQLiteQuery
import app.label.model.LabelItemEntity
import storage.LabelItemDao2
import java.util.concurrent.Callable

/**
 * Runs [query] over the LabelItem table for a LiveData; [selector] 0 is the items of a label,
 * 1 the labels of an item. The query is released when the callable is collected.
 */
class LabelItemQueryCallable(
    val dao: LabelItemDao2,
    val query: RoomSQLiteQuery,
    val selector: Int
) : Callable<List<LabelItemEntity>> {

    override fun call(): List<LabelItemEntity> {
        val cursor = dao.database.query(query, null)
        try {
            return LabelItemDao2.readItems(cursor)
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        query.release()
    }
}
