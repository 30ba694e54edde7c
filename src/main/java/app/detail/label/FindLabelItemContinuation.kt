/*
 * Looks up the LabelItem row for one label and one item through the Room database behind the
 * label-item view model's DAO, and maps it by hand into a LabelItemEntity. A pooled query is
 * acquired, bound and run directly on the database. Column indexes are then resolved by name and
 * the first row, if any, is copied field by field. Cursor and query are released in a finally
 * block on both the return and exception paths.
 */
package app.detail.label

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.app.core.model.Item
import com.app.detail.DetailPageFragment
import app.label.model.Label
import app.label.model.LabelItemEntity

// Reads the entry that links the given label to the given item, if there is one.
suspend fun DetailPageFragment.findLabelItem(label: Label, media: Item): LabelItemEntity? {
    val viewModel = labelItemViewModel
    val selectedLabelId = label.id
    val selectedItemId = media.id
    val labelItemDao = viewModel.labelItemRepository.labelItemDao
    // The 2 is the number of bind slots and must match the two placeholders; bind indices below
    // start at 1, not 0.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM LabelItem WHERE labelId = ? AND itemId = ? ", 2)
    // The label id is widened with toLong because bindLong only takes a Long; the item id is bound
    // as it is.
    query.bindLong(1, selectedLabelId.toLong())
    query.bindLong(2, selectedItemId)
    val database = labelItemDao.database
    database.assertNotSuspendingTransaction()
    val cursor: Cursor = database.query(query, null)
    try {
        // Indexes are resolved once by column name, so SELECT * column order does not matter; a
        // missing column throws here instead of reading the wrong data.
        val idColumn = getColumnIndexOrThrow(cursor, "id")
        val labelIdColumn = getColumnIndexOrThrow(cursor, "labelId")
        val itemIdColumn = getColumnIndexOrThrow(cursor, "itemId")
        val typeColumn = getColumnIndexOrThrow(cursor, "type")
        val sourceColumn = getColumnIndexOrThrow(cursor, "source")
        val favoriteColumn = getColumnIndexOrThrow(cursor, "favorite")
        val sourceIdColumn = getColumnIndexOrThrow(cursor, "source_id")
        val sequenceIdColumn = getColumnIndexOrThrow(cursor, "sequence_id")
        val jsonColumn = getColumnIndexOrThrow(cursor, "json")
        val titleColumn = getColumnIndexOrThrow(cursor, "title")
        val descriptionColumn = getColumnIndexOrThrow(cursor, "description")
        val primaryThumbnailColumn = getColumnIndexOrThrow(cursor, "primaryThumbnailImagePath")
        val secondaryThumbnailColumn = getColumnIndexOrThrow(cursor, "secondaryThumbnailImagePath")
        val pathColumn = getColumnIndexOrThrow(cursor, "path")
        val sinceColumn = getColumnIndexOrThrow(cursor, "since")
        // Only the first matching row is mapped and any further rows are ignored; no match gives
        // null.
        return if (cursor.moveToFirst()) {
            LabelItemEntity().apply {
                // The id, itemId, favorite and sequenceId columns are read without an isNull
                // check, unlike the other columns.
                id = cursor.getInt(idColumn)
                // Nullable columns are checked with isNull first so that a SQL NULL becomes a
                // Kotlin null.
                labelId = if (cursor.isNull(labelIdColumn)) null else cursor.getInt(labelIdColumn)
                itemId = cursor.getLong(itemIdColumn)
                type = if (cursor.isNull(typeColumn)) null else cursor.getInt(typeColumn)
                source = if (cursor.isNull(sourceColumn)) null else cursor.getInt(sourceColumn)
                // The flag is stored as an integer and any nonzero value counts as true, so 1
                // gives true and 0 gives false.
                favorite = cursor.getInt(favoriteColumn) != 0
                sourceId = if (cursor.isNull(sourceIdColumn)) null else cursor.getString(sourceIdColumn)
                sequenceId = cursor.getInt(sequenceIdColumn)
                json = if (cursor.isNull(jsonColumn)) null else cursor.getString(jsonColumn)
                title = if (cursor.isNull(titleColumn)) null else cursor.getString(titleColumn)
                description = if (cursor.isNull(descriptionColumn)) null else cursor.getString(descriptionColumn)
                primaryThumbnailImagePath =
                    if (cursor.isNull(primaryThumbnailColumn)) null else cursor.getString(primaryThumbnailColumn)
                secondaryThumbnailImagePath =
                    if (cursor.isNull(secondaryThumbnailColumn)) null else cursor.getString(secondaryThumbnailColumn)
                path = if (cursor.isNull(pathColumn)) null else cursor.getString(pathColumn)
                since = if (cursor.isNull(sinceColumn)) null else cursor.getLong(sinceColumn)
            }
        } else {
            null
        }
    } finally {
        // The cursor is closed before the query is released back to Room's pool.
        cursor.close()
        query.release()
    }
}
