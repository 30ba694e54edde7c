/*
 * Runs SQL against the LabelItem table through the wrapped Room DAO: it deletes a label's items,
 * reads the items of several labels into entities, and inserts a batch of entities. Each method
 * first asserts it is not inside a suspending transaction. Delete and insert run in their own
 * transaction, committed only if the statement or insert finishes without throwing. Queries get
 * one ? placeholder per array element, so placeholder count and bound values agree.
 */
package app.label.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.LabelItemDao2;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import app.label.model.LabelItemEntity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class LabelItemDao {
    /**
     * Every method reads sqlDatabase or dao from this object, and nothing here assigns it, so it
     * must be set before any call.
     */
    public LabelItemDao2 database;

    // The Room DAO, under the name the view models use.
    public final LabelItemDao2 getDao() {
        return this.database;
    }

    /**
     * Deletes rows pairing labelId with any of itemIds. For labelId 7 and itemIds {3, 9} the SQL
     * ends in labelId = ? AND itemId IN(?,?), with 7 bound at 1, 3 at 2 and 9 at 3.
     */
    public final void deleteLabelItems(int labelId, long[] itemIds) {
        LabelItemDao2 labelItemDao2 = this.database;
        RoomDatabase sqlDatabase = labelItemDao2.sqlDatabase;
        sqlDatabase.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder("DELETE FROM LabelItem WHERE labelId = ");
        sb.append("?");
        sb.append(" AND itemId IN(");
        StringUtil.appendPlaceholders(sb, itemIds.length);
        sb.append(")");
        SupportSQLiteStatement statement = sqlDatabase.compileStatement(sb.toString());
        statement.bindLong(1, labelId);
        // Binding starts at 2 because slot 1 holds labelId.
        int index = 2;
        for (long itemId : itemIds) {
            statement.bindLong(index, itemId);
            index++;
        }
        // endTransaction runs in finally, so a failing execute leaves the transaction unmarked and
        // rolls it back.
        sqlDatabase.beginTransaction();
        try {
            statement.execute();
            sqlDatabase.setTransactionSuccessful();
        } finally {
            sqlDatabase.endTransaction();
        }
    }

    /**
     * Loads every item belonging to any of labelIds, ordered by id, one entity per row; columns
     * checked with isNull map to null rather than zero or an empty string.
     */
    public final ArrayList<LabelItemEntity> getLabelItems(int[] labelIds) {
        LabelItemDao2 labelItemDao2 = this.database;
        labelItemDao2.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM LabelItem WHERE labelId IN(");
        int length = labelIds.length;
        StringUtil.appendPlaceholders(sb, length);
        sb.append(") ORDER BY id");
        // The second argument sizes the query's argument slots to one per label id, matching the
        // placeholders.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sb.toString(), length);
        int index = 1;
        for (int labelId : labelIds) {
            sqlQuery.bindLong(index, labelId);
            index++;
        }
        RoomDatabase sqlDatabase = labelItemDao2.sqlDatabase;
        sqlDatabase.assertNotSuspendingTransaction();
        Cursor cursor = sqlDatabase.query(sqlQuery, null);
        try {
            // Positions are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int labelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "labelId");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_id");
            int sequenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence_id");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int primaryThumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryThumbnailImagePath");
            int secondaryThumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryThumbnailImagePath");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int sinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "since");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LabelItemEntity labelItemEntity = new LabelItemEntity();
                labelItemEntity.id = cursor.getInt(idIndex);
                labelItemEntity.labelId = cursor.isNull(labelIdIndex) ? null : Integer.valueOf(cursor.getInt(labelIdIndex));
                labelItemEntity.itemId = cursor.getLong(itemIdIndex);
                labelItemEntity.type = cursor.isNull(typeIndex) ? null : Integer.valueOf(cursor.getInt(typeIndex));
                labelItemEntity.source = cursor.isNull(sourceIndex) ? null : Integer.valueOf(cursor.getInt(sourceIndex));
                // favorite is stored as an integer; any non-zero value reads as true.
                labelItemEntity.favorite = cursor.getInt(favoriteIndex) != 0;
                labelItemEntity.sourceId = cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex);
                labelItemEntity.sequenceId = cursor.getInt(sequenceIdIndex);
                labelItemEntity.json = cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex);
                labelItemEntity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                labelItemEntity.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                labelItemEntity.primaryThumbnailImagePath = cursor.isNull(primaryThumbnailIndex) ? null : cursor.getString(primaryThumbnailIndex);
                labelItemEntity.secondaryThumbnailImagePath = cursor.isNull(secondaryThumbnailIndex) ? null : cursor.getString(secondaryThumbnailIndex);
                labelItemEntity.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                labelItemEntity.since = cursor.isNull(sinceIndex) ? null : Long.valueOf(cursor.getLong(sinceIndex));
                arrayList.add(labelItemEntity);
            }
            return arrayList;
        } finally {
            // The cursor closes and the query goes back to Room's pool even if mapping a row
            // throws.
            cursor.close();
            sqlQuery.release();
        }
    }

    /**
     * Inserts list in one transaction and returns the row ids the DAO reports; an exception from
     * the insert ends the transaction unmarked, so nothing is committed.
     */
    public final List<Long> insertItems(List list) {
        LabelItemDao2 labelItemDao2 = this.database;
        RoomDatabase sqlDatabase = labelItemDao2.sqlDatabase;
        sqlDatabase.assertNotSuspendingTransaction();
        sqlDatabase.beginTransaction();
        try {
            List<Long> insertResult = labelItemDao2.dao.insertAndReturnIdsList(list);
            sqlDatabase.setTransactionSuccessful();
            return insertResult;
        } finally {
            sqlDatabase.endTransaction();
        }
    }
}
