package db

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import app.label.model.Label
import dao.LabelDatabase

/**
 * Pages the labels of [query] by limit and offset; each source becomes invalid when the Label
 * table changes.
 */
class LabelDataSourceFactory(val dao: LabelDatabase, val query: RoomSQLiteQuery) :
    DataSource.Factory<Int, Label>() {

    override fun create(): DataSource<Int, Label> =
        object : LimitOffsetDataSource<Label>(dao.db, query, false, "Label") {
            override fun convertRows(cursor: Cursor): List<Label> = LabelDatabase.readLabels(cursor)
        }
}
