/*
 * Reads the LabelItem rows that come after the given item within its label and turns each one into
 * an Item. It builds the SQL by hand with Room's helpers, using one placeholder per label id and
 * then placeholders for LIMIT and OFFSET, and binds ids, limit and offset in that order. Each
 * cursor row is copied into a LabelItemEntity. The cursor and the pooled query are freed in
 * finally, even when mapping throws. The entities become Items whose indexInList values count
 * upward from the offset. The call blocks, and GalleryQueueLoader runs it on the IO dispatcher.
 */
package app.cast.queue

import androidx.room.RoomSQLiteQuery
import androidx.room.util.StringUtil.appendPlaceholders
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import app.label.model.LabelItemEntity
import com.app.core.model.Item

internal class LabelItemsLoader(
    private val repository: QueueRepository,
    private val item: Item,
    private val limit: Int
) {
    operator fun invoke(): List<Item> {
        // The offset is one past the current position. An indexInList of 4 gives OFFSET 5, and the
        // returned Items are numbered 5, 6 and so on, which matches their row positions under
        // ORDER BY id.
        var index = item.indexInList + 1
        // An item with no labelId throws NullPointerException here.
        val label = item.labelId!!
        val ids = listOf(label).toIntArray()
        val dao = repository.database.labelItemDao()
        // Next page of the label's items: LIMIT [limit], OFFSET just after the current item
        val builder = StringBuilder()
        builder.append("SELECT * FROM LabelItem WHERE labelId IN(")
        val idCount = ids.size
        appendPlaceholders(builder, idCount)
        // With one id this yields SELECT * FROM LabelItem WHERE labelId IN(?) ORDER BY id LIMIT ?
        // OFFSET ?.
        val sql = builder.append(") ORDER BY id LIMIT ").append("?").append(" OFFSET ").append("?").toString()
        // Bind indexes start at 1: the ids take 1 to idCount, the limit takes idCount + 1 and the
        // offset takes idCount + 2.
        val argCount = idCount + 2
        val query = RoomSQLiteQuery.acquire(sql, argCount)
        var argIndex = 1
        for (id in ids) {
            query.bindLong(argIndex, id.toLong())
            argIndex++
        }
        query.bindLong(idCount + 1, limit.toLong())
        query.bindLong(argCount, index.toLong())
        val db = dao.db
        // This throws if the blocking query is run inside a suspending Room transaction.
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query, null)
        val labelItems = try {
            // A missing column throws IllegalArgumentException here, and the finally block still
            // closes the cursor.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val labelIdIndex = getColumnIndexOrThrow(cursor, "labelId")
            val itemIdIndex = getColumnIndexOrThrow(cursor, "itemId")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val sourceIndex = getColumnIndexOrThrow(cursor, "source")
            val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
            val sourceIdIndex = getColumnIndexOrThrow(cursor, "source_id")
            val sequenceIdIndex = getColumnIndexOrThrow(cursor, "sequence_id")
            val jsonIndex = getColumnIndexOrThrow(cursor, "json")
            val titleIndex = getColumnIndexOrThrow(cursor, "title")
            val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
            val primaryThumbnailIndex = getColumnIndexOrThrow(cursor, "primaryThumbnailImagePath")
            val secondaryThumbnailIndex = getColumnIndexOrThrow(cursor, "secondaryThumbnailImagePath")
            val pathIndex = getColumnIndexOrThrow(cursor, "path")
            val sinceIndex = getColumnIndexOrThrow(cursor, "since")
            // cursor.count only presizes the list; the loop below adds one entity per row.
            val entities = ArrayList<LabelItemEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val labelItem = LabelItemEntity()
                labelItem.id = cursor.getInt(idIndex)
                labelItem.labelId = if (cursor.isNull(labelIdIndex)) null else cursor.getInt(labelIdIndex)
                labelItem.itemId = cursor.getLong(itemIdIndex)
                labelItem.type = if (cursor.isNull(typeIndex)) null else cursor.getInt(typeIndex)
                labelItem.source = if (cursor.isNull(sourceIndex)) null else cursor.getInt(sourceIndex)
                // favorite is stored as an integer, and any nonzero value reads as true.
                labelItem.favorite = cursor.getInt(favoriteIndex) != 0
                labelItem.sourceId = if (cursor.isNull(sourceIdIndex)) null else cursor.getString(sourceIdIndex)
                labelItem.sequenceId = cursor.getInt(sequenceIdIndex)
                labelItem.json = if (cursor.isNull(jsonIndex)) null else cursor.getString(jsonIndex)
                labelItem.title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                labelItem.description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                labelItem.primaryThumbnailImagePath =
                    if (cursor.isNull(primaryThumbnailIndex)) null else cursor.getString(primaryThumbnailIndex)
                labelItem.secondaryThumbnailImagePath =
                    if (cursor.isNull(secondaryThumbnailIndex)) null else cursor.getString(secondaryThumbnailIndex)
                labelItem.path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                labelItem.since = if (cursor.isNull(sinceIndex)) null else cursor.getLong(sinceIndex)
                entities.add(labelItem)
            }
            entities
        } finally {
            cursor.close()
            // release gives the query back to Room's pool, so it must not be used after this
            // point.
            query.release()
        }
        return labelItems.map { labelEntity ->
            val path = if (labelEntity.primaryThumbnailImagePath?.isNotEmpty() == true) {
                labelEntity.primaryThumbnailImagePath
            } else {
                labelEntity.path
            }
            Item(
                labelEntity.itemId,
                labelEntity.title,
                path,
                labelEntity.sourceId,
                labelEntity.favorite,
                "",
                "",
                labelEntity.type,
                labelEntity.source,
                "",
                labelEntity.description,
                path,
                path,
                labelEntity.path,
                labelEntity.labelId,
                labelEntity.since,
                labelEntity.json,
                labelEntity.id,
                labelEntity.sequenceId
            ).apply {
                // index is shared across the map lambda, so each Item takes the next number in row
                // order.
                this.indexInList = index
                index += 1
            }
        }
    }
}
