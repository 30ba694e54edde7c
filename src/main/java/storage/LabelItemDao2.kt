/*
 * Reads and writes rows of the LabelItem table through Room. Inserts go through dao and updates
 * through update(). Both bind the fifteen columns with bindItem in the same order, and the update
 * adds the id as a sixteenth parameter for its WHERE clause. getLabelItemsForLabel runs a query
 * and turns the cursor into entities with readItems. saveStatement changes one item's sequence
 * number. database and sqlDatabase refer to the same object as db.
 */
package storage

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.label.model.LabelItemEntity
import dao.LabelDatabase

/**
 * The Room DAO of the LabelItem table, written as Room would generate it.
 */
class LabelItemDao2(@JvmField val db: RoomDatabase) {
    // The same database under the names its callers use.
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val sqlDatabase: RoomDatabase = db

    /** Inserts items; an item already in its label is ignored and its id comes back as -1. */
    @JvmField
    val dao = object : EntityInsertionAdapter<LabelItemEntity>(db) {
        // nullif(?, 0) binds NULL in place of an id of 0, so id 0 is written as NULL while id 7
        // stays 7. INSERT OR IGNORE skips a row that breaks a constraint instead of failing the
        // whole batch.
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `LabelItem` (`id`,`labelId`,`itemId`,`type`,`source`,`favorite`," +
                    "`source_id`,`sequence_id`,`json`,`title`,`description`,`primaryThumbnailImagePath`," +
                    "`secondaryThumbnailImagePath`,`path`,`since`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // The placeholder order in the query must match bindItem's indexes 1 to 15.
        override fun bind(statement: SupportSQLiteStatement, item: LabelItemEntity) {
            bindItem(statement, item)
        }
    }

    /** Moves an item of a label to a new place: binds the place, the label id, then the item id. */
    @JvmField
    val saveStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String =
            "UPDATE LabelItem SET sequence_id = ? WHERE labelId = ? AND itemId = ?"
    }

    /**
     * Private, and reached only through update(), which wraps it in a transaction.
     */
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<LabelItemEntity>(db) {
        // UPDATE OR ABORT stops on a constraint violation. The resulting exception leaves update()
        // before setTransactionSuccessful, so endTransaction rolls the batch back.
        override fun createQuery(): String =
            "UPDATE OR ABORT `LabelItem` SET `id` = ?,`labelId` = ?,`itemId` = ?,`type` = ?,`source` = ?," +
                    "`favorite` = ?,`source_id` = ?,`sequence_id` = ?,`json` = ?,`title` = ?,`description` = ?," +
                    "`primaryThumbnailImagePath` = ?,`secondaryThumbnailImagePath` = ?,`path` = ?,`since` = ? " +
                    "WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, item: LabelItemEntity) {
            bindItem(statement, item)
            // Index 16 fills WHERE id = ?. It carries the same id as index 1, so the row keeps its
            // id.
            statement.bindLong(16, item.id.toLong())
        }
    }

    /** Writes the items' columns back to their rows; returns the count of rows changed. */
    fun update(items: List<LabelItemEntity>): Int {
        // Room throws here when this blocking call runs inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // handleMultiple runs the statement once per item and adds up the rows changed. For
            // example, three items where one id matches no row return 2.
            val count = updateAdapter.handleMultiple(items)
            // Reached only once every item has run. endTransaction in finally then commits, or
            // rolls back if an exception skipped this line.
            db.setTransactionSuccessful()
            return count
        } finally {
            db.endTransaction()
        }
    }

    /** The items of one label in their saved order. */
    fun getLabelItemsForLabel(labelId: Int): List<LabelItemEntity> {
        // Taken from Room's query pool with one argument slot. It is released in finally so it
        // goes back to the pool even when reading throws.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM LabelItem WHERE labelId = ? ORDER BY sequence_id ASC", 1)
        query.bindLong(1, labelId.toLong())
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query, null)
        try {
            // Rows arrive in ascending sequence_id. Rows with equal sequence_id have no fixed
            // order between them.
            return readItems(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** Deletes every item of the labels of these ids. */
    fun deleteForLabels(labelIds: IntArray) {
        LabelDatabase.deleteWhereIn(db, "DELETE FROM LabelItem WHERE labelId IN(", labelIds)
    }

    companion object {
        @JvmStatic
        fun bindItem(statement: SupportSQLiteStatement, item: LabelItemEntity) {
            // Columns that readItems can leave null go through the LabelDatabase helpers. id,
            // itemId, favorite and sequenceId are bound directly.
            statement.bindLong(1, item.id.toLong())
            LabelDatabase.bindInt(statement, 2, item.labelId)
            statement.bindLong(3, item.itemId)
            LabelDatabase.bindInt(statement, 4, item.type)
            LabelDatabase.bindInt(statement, 5, item.source)
            // Stored as 1 or 0. readItems treats any non-zero value as true.
            statement.bindLong(6, if (item.favorite) 1L else 0L)
            LabelDatabase.bindText(statement, 7, item.sourceId)
            statement.bindLong(8, item.sequenceId.toLong())
            LabelDatabase.bindText(statement, 9, item.json)
            LabelDatabase.bindText(statement, 10, item.title)
            LabelDatabase.bindText(statement, 11, item.description)
            LabelDatabase.bindText(statement, 12, item.primaryThumbnailImagePath)
            LabelDatabase.bindText(statement, 13, item.secondaryThumbnailImagePath)
            LabelDatabase.bindText(statement, 14, item.path)
            LabelDatabase.bindInt(statement, 15, item.since)
        }

        /** Reads every row of a cursor over the LabelItem table. */
        @JvmStatic
        fun readItems(cursor: Cursor): List<LabelItemEntity> {
            // Indexes are looked up by name once, before the loop, and the lookup throws if a
            // column is missing. The cursor must therefore carry all fifteen names, as SELECT *
            // does.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val labelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "labelId")
            val itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId")
            val typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type")
            val sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite")
            val sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_id")
            val sequenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence_id")
            val jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
            val descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description")
            val primaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryThumbnailImagePath")
            val secondaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryThumbnailImagePath")
            val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path")
            val sinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "since")
            // Presized to the row count; an empty cursor gives an empty list.
            val items = ArrayList<LabelItemEntity>(cursor.count)
            // Reads from the cursor's current position onward; a fresh cursor starts before the
            // first row.
            while (cursor.moveToNext()) {
                val item = LabelItemEntity()
                item.id = cursor.getInt(idIndex)
                // isNull is checked first so that a NULL label stays null instead of being read as
                // a number.
                item.labelId = if (cursor.isNull(labelIdIndex)) null else cursor.getInt(labelIdIndex)
                item.itemId = cursor.getLong(itemIdIndex)
                item.type = if (cursor.isNull(typeIndex)) null else cursor.getInt(typeIndex)
                item.source = if (cursor.isNull(sourceIndex)) null else cursor.getInt(sourceIndex)
                item.favorite = cursor.getInt(favoriteIndex) != 0
                item.sourceId = if (cursor.isNull(sourceIdIndex)) null else cursor.getString(sourceIdIndex)
                item.sequenceId = cursor.getInt(sequenceIdIndex)
                item.json = if (cursor.isNull(jsonIndex)) null else cursor.getString(jsonIndex)
                item.title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                item.description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                item.primaryThumbnailImagePath = if (cursor.isNull(primaryIndex)) null else cursor.getString(primaryIndex)
                item.secondaryThumbnailImagePath = if (cursor.isNull(secondaryIndex)) null else cursor.getString(secondaryIndex)
                item.path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                item.since = if (cursor.isNull(sinceIndex)) null else cursor.getLong(sinceIndex)
                items.add(item)
            }
            return items
        }
    }
}
