/*
 * Copies items into chosen labels: saveItems takes Item objects directly, while mergeItems first
 * reads the stored items of other labels and rebuilds them as Items. Both end in insertLabelItems,
 * which numbers the new rows per label after the highest stored sequence id, inserts them through
 * the item DAO and, when any row was stored, passes the stored items to LabelWriter and saves the
 * label on the IO dispatcher. The reads and inserts run on the calling thread and assert it isn't
 * the main thread, so callers must call from a background thread.
 */
package app.label.repository

import app.label.db.LabelDao
import app.label.db.LabelItemDao
import app.label.model.Label
import app.label.model.LabelItemEntity
import app.label.model.LabelWrapper

import com.app.core.model.Item

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import labels.LabelWriter
import storage.LabelItemDao2
import app.label.db.LabelDataSourceFactory
import com.app.label.database.AppDatabase

import androidx.room.RoomSQLiteQuery as SqlQuery

class LabelItemRepository(private val labelDao: LabelDao, private val itemDao: LabelItemDao) {

    /**
     * The graph's form, from the Room DAO alone: labels are written through the label DAO of the
     * same database (this repository pages no labels, so it needs no label pages).
     */
    constructor(dao: LabelItemDao2) : this(
        LabelDao((dao.db as AppDatabase).labelDao(), LabelDataSourceFactory(null)),
        LabelItemDao().apply { database = dao }
    )

    // The Room DAO, under the name the path update service uses.
    val labelItemDao: LabelItemDao2
        get() = itemDao.database

    /**
     * A SupervisorJob keeps one failing label save from cancelling the other saves launched in
     * this scope.
     */
    private val scope = SupervisorJob().let { job ->
        CoroutineScope(
            Dispatchers.Main + job
        )
    }

    /**
     * Only the label of each wrapper is used; its default and current states play no part.
     */
    fun saveItems(items: List<Item>, selectedWrapperList: List<LabelWrapper>) {
        insertLabelItems(
            items = items.toMutableList() as ArrayList<Item>,
            labels = selectedWrapperList.mapTo(ArrayList()) { wrapper ->
                wrapper.label
            }
        )
    }

    fun mergeItems(labels: List<Label>, selectedWrapperList: List<LabelWrapper>) {
        // Gathers the ids of the source labels so their stored items are read in one call.
        labels.mapTo(ArrayList()) { label ->
                label.id
            }
            .toIntArray()
            .run {
                itemDao.getLabelItems(
                    this
                )
            }.run {
                val labelItems = this
                ArrayList<Item>().apply {
                    // The thumbnail falls back to the item's path when no primary thumbnail is
                    // stored, and that one value fills three argument positions of the new Item.
                    labelItems.forEach { labelItem ->
                        val thumbnail = labelItem.primaryThumbnailImagePath.let { primary ->
                            if (
                                primary.isNullOrEmpty()
                            ) {
                                labelItem.path
                            } else {
                                labelItem.primaryThumbnailImagePath
                            }
                        }
                        add(
                            Item(
                                labelItem.itemId,
                                labelItem.name,
                                thumbnail,
                                labelItem.lastModified,
                                labelItem.flagged,
                                "",
                                "",
                                labelItem.type,
                                labelItem.status,
                                "",
                                labelItem.description,
                                thumbnail,
                                thumbnail,
                                labelItem.path,
                                labelItem.labelId,
                                labelItem.since,
                                labelItem.childrenInfo,
                                labelItem.id,
                                labelItem.sequenceId
                            )
                        )
                    }
                }
            }.run {
                // Every rebuilt item is then added to each selected label.
                insertLabelItems(
                    items = this, labels = selectedWrapperList.mapTo(ArrayList()) { wrapper ->
                        wrapper.label
                    }
                )
            }
    }

    /** Deletes every item kept in the labels of these ids. */
    fun deleteItemsOfLabels(labelIds: IntArray) {
        itemDao.database.deleteForLabels(labelIds)
    }

    private fun insertLabelItems(items: ArrayList<Item>, labels: ArrayList<Label>) {
        labels.forEach { label ->
            // Highest sequence id already stored for this label, 0 when it has no items.
            val itemDatabase = itemDao.database
            val query = SqlQuery.acquire(
                "SELECT MAX(sequence_id) FROM LabelItem WHERE labelId = ? GROUP BY labelId", 1
            )
            // Because of GROUP BY, a label with no items yields no row at all, which the else
            // branch turns into 0.
            query.bindLong(1, label.id.toLong())
            val db = itemDatabase.db
            // Room throws here on the main thread unless the database allows it; the whole loop
            // runs on the caller's thread.
            db.assertNotMainThread()
            val cursor = db.query(query, null)
            var sequence = try {
                if (cursor.moveToFirst()) {
                    cursor.getInt(0)
                } else {
                    0
                }
            } finally {
                // The cursor and the pooled query are released even when reading fails.
                cursor.close()
                query.release()
            }

            val labelItemEntities = ArrayList<LabelItemEntity>()
            items.forEach { item ->
                LabelItemEntity().apply {
                    // Numbers continue from the stored maximum: with a maximum of 5 and three
                    // items, the new rows get 6, 7 and 8.
                    sequence++
                    this.labelId = label.id
                    this.itemId = item.id
                    this.sequenceId = sequence
                    this.name = item.name
                    this.type = item.type
                    this.status = 2
                    this.description = item.description
                    this.primaryThumbnailImagePath = item.primaryThumbnailImagePath
                    this.secondaryThumbnailImagePath = item.secondaryThumbnailImagePath
                    this.path = item.path
                    this.since = item.since
                }.also {
                    labelItemEntities.add(
                        element = it
                    )
                }
            }

            if (labelItemEntities.isNotEmpty()) {
                val insertedItems = ArrayList<Item>()
                // The loop reads the returned ids by position, pairing index i with items[i]; an
                // id of -1 drops that item, so only items whose rows were stored reach
                // LabelWriter.
                val insertedIds = itemDao.insertItems(labelItemEntities)
                for (index in 0 until insertedIds.size) {
                    if (insertedIds[index] != -1L) {
                        insertedItems.add(
                            element = items[index]
                        )
                    }
                }
                if (insertedItems.isNotEmpty()) {
                    LabelWriter.update(label, insertedItems)
                    // The label is saved on the IO dispatcher because insertLabel asserts it isn't
                    // on the main thread; the caller doesn't wait for this save.
                    scope.launch(Dispatchers.IO) {
                        labelDao.insertLabel(label)
                    }
                }
            }
        }
    }

}
