package app.label.db;

import queryFactory.SqlDatabase;
import queryFactory.SqlQuery;

import itemPagedListAdapter.SqlStatement;

import storage.LabelItemDao2;

import sqlutil.ViewReflection;

import selectedItems.RenderStats;

import results.InsertResult;

import app.label.model.LabelItemEntity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class LabelItemDao {
    public LabelItemDao2 database;

    /**
     * Removes the given items from one label inside a single transaction.
     */
    public final void deleteLabelItems(int labelId, long[] itemIds) {
        LabelItemDao2 labelItemDao2 = this.database;
        SqlDatabase sqlDatabase = labelItemDao2.sqlDatabase;
        sqlDatabase.beforeAccess();
        StringBuilder sb = new StringBuilder("DELETE FROM LabelItem WHERE labelId = ");
        sb.append("?");
        sb.append(" AND itemId IN(");
        // The placeholder count must equal itemIds.length, because each id is bound below after
        // labelId.
        ViewReflection.appendPlaceholders(itemIds.length, sb);
        sb.append(")");
        SqlStatement statement = sqlDatabase.compileStatement(sb.toString());
        statement.bindLong(1, labelId);
        // Parameters are 1-based and index 1 holds labelId, so item ids start at 2. Three ids bind
        // to 2, 3 and 4.
        int index = 2;
        for (long itemId : itemIds) {
            statement.bindLong(index, itemId);
            index++;
        }
        // Compiling and binding happen before the transaction opens. Only the execution runs
        // inside it.
        sqlDatabase.beginTransaction();
        try {
            statement.execute();
            sqlDatabase.setTransactionSuccessful();
        } finally {
            // Runs even when execute throws, so the transaction is never left open.
            sqlDatabase.endTransaction();
        }
    }

    /**
     * Returns every row whose labelId is one of labelIds, ordered by id.
     */
    public final ArrayList getLabelItems(int[] labelIds) {
        LabelItemDao2 labelItemDao2 = this.database;
        labelItemDao2.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM LabelItem WHERE labelId IN(");
        int length = labelIds.length;
        ViewReflection.appendPlaceholders(length, sb);
        sb.append(") ORDER BY id");
        // The argument count passed here equals labelIds.length, matching both the placeholders
        // and the bound values.
        SqlQuery sqlQuery = SqlQuery.create(sb.toString(), length);
        int index = 1;
        for (int labelId : labelIds) {
            sqlQuery.bindLong(index, labelId);
            index++;
        }
        SqlDatabase sqlDatabase = labelItemDao2.sqlDatabase;
        sqlDatabase.beforeAccess();
        Cursor cursor = sqlDatabase.query(sqlQuery, null);
        try {
            int idIndex = RenderStats.columnIndex(cursor, "id");
            int labelIdIndex = RenderStats.columnIndex(cursor, "labelId");
            int itemIdIndex = RenderStats.columnIndex(cursor, "itemId");
            int typeIndex = RenderStats.columnIndex(cursor, "type");
            int sourceIndex = RenderStats.columnIndex(cursor, "source");
            int favoriteIndex = RenderStats.columnIndex(cursor, "favorite");
            int sourceIdIndex = RenderStats.columnIndex(cursor, "source_id");
            int sequenceIdIndex = RenderStats.columnIndex(cursor, "sequence_id");
            int jsonIndex = RenderStats.columnIndex(cursor, "json");
            int titleIndex = RenderStats.columnIndex(cursor, "title");
            int descriptionIndex = RenderStats.columnIndex(cursor, "description");
            int primaryThumbnailIndex = RenderStats.columnIndex(cursor, "primaryThumbnailImagePath");
            int secondaryThumbnailIndex = RenderStats.columnIndex(cursor, "secondaryThumbnailImagePath");
            int pathIndex = RenderStats.columnIndex(cursor, "path");
            int sinceIndex = RenderStats.columnIndex(cursor, "since");
            // Presized to the row count so the list does not grow while reading.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LabelItemEntity labelItemEntity = new LabelItemEntity();
                labelItemEntity.id = cursor.getInt(idIndex);
                // Nullable columns are checked with isNull and become null. id, itemId, favorite
                // and sequenceId are read as primitives without a null check.
                labelItemEntity.labelId = cursor.isNull(labelIdIndex) ? null : Integer.valueOf(cursor.getInt(labelIdIndex));
                labelItemEntity.itemId = cursor.getLong(itemIdIndex);
                labelItemEntity.type = cursor.isNull(typeIndex) ? null : Integer.valueOf(cursor.getInt(typeIndex));
                labelItemEntity.source = cursor.isNull(sourceIndex) ? null : Integer.valueOf(cursor.getInt(sourceIndex));
                // Any nonzero value counts as favorite.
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
            // The cursor and query are released on every exit, including the return above.
            cursor.close();
            sqlQuery.release();
        }
    }

    /**
     * Inserts the whole list in one transaction, so the rows are committed together or not at all.
     * The dao's result is returned only after the success mark.
     */
    public final InsertResult insertItems(List list) {
        LabelItemDao2 labelItemDao2 = this.database;
        SqlDatabase sqlDatabase = labelItemDao2.sqlDatabase;
        sqlDatabase.beforeAccess();
        sqlDatabase.beginTransaction();
        try {
            InsertResult insertResult = labelItemDao2.dao.insertAll(list);
            sqlDatabase.setTransactionSuccessful();
            return insertResult;
        } finally {
            sqlDatabase.endTransaction();
        }
    }
}
