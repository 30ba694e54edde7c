package app.label.db;

import android.database.Cursor;

import app.data.KeyedValue;
import app.data.PageEmitter;
import app.data.PositionalDataSource;
import app.label.model.Label;

import config.AppSettings;

import queryFactory.SqlDatabase;
import queryFactory.SqlQuery;

import storage.LabelDatabase;

import selectedItems.RenderStats;

import java.util.ArrayList;

/**
 * Pages labels by offset. loadedCount counts the database rows read so far and serves as the next
 * offset.
 */
public final class LabelPagingSource extends PositionalDataSource {
    public int loadedCount;
    public final LabelDatabase database;
    public final AppSettings settings;

    public LabelPagingSource(LabelDatabase database, AppSettings settings) {
        super(3, 0);
        this.database = database;
        this.settings = settings;
    }

    // The key of every item is the number of labels loaded so far
    @Override
    public final Integer getKeyOf(Object o) {
        return this.loadedCount;
    }

    @Override
    public final void loadAfter(KeyedValue keyedValue, PageEmitter pageEmitter) {
        // keyedValue.mode is used as the row limit. The offset continues after every row already
        // loaded, so each page picks up where the last one stopped.
        pageEmitter.emitPage(queryLabels(keyedValue.mode, this.loadedCount));
    }

    /**
     * Paging only moves forward, so nothing is ever loaded before the first page.
     */
    @Override
    public final void loadBefore(KeyedValue keyedValue, PageEmitter pageEmitter) {
    }

    @Override
    public final void loadInitial(KeyedValue keyedValue, PageEmitter pageEmitter) {
        // Resets the count so a repeated initial load restarts from the first row instead of
        // continuing the old offset.
        this.loadedCount = 0;
        pageEmitter.emitPage(queryLabels(keyedValue.mode, 0));
    }

    /**
     * Returns up to limit labels starting at offset. A non-empty page may get one extra ad entry
     * in front.
     */
    public final ArrayList queryLabels(int limit, int offset) {
        ArrayList<Label> arrayList = new ArrayList<>();
        LabelDatabase labelDatabase = this.database;
        labelDatabase.getClass();
        // favorite = 1 evaluates to 1 for favorites and 0 otherwise, so DESC puts favorites first,
        // then names in descending order.
        SqlQuery sqlQuery = SqlQuery.create("SELECT * FROM Label ORDER BY favorite = 1 DESC, name DESC LIMIT ? OFFSET ?", 2);
        sqlQuery.bindLong(1, limit);
        sqlQuery.bindLong(2, offset);
        SqlDatabase sqlDatabase = labelDatabase.sqlDatabase;
        sqlDatabase.beforeAccess();
        Cursor cursor = sqlDatabase.query(sqlQuery, null);
        ArrayList<Label> arrayList2;
        try {
            int idIndex = RenderStats.columnIndex(cursor, "id");
            int nameIndex = RenderStats.columnIndex(cursor, "name");
            int nameLowerCaseIndex = RenderStats.columnIndex(cursor, "name_lower_case");
            int favoriteIndex = RenderStats.columnIndex(cursor, "favorite");
            int reservedIndex = RenderStats.columnIndex(cursor, "reserved");
            int parentLabelIdIndex = RenderStats.columnIndex(cursor, "parent_label_id");
            int jsonIndex = RenderStats.columnIndex(cursor, "json");
            arrayList2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Label label = new Label();
                label.id = cursor.getInt(idIndex);
                label.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                label.nameLowerCase = cursor.isNull(nameLowerCaseIndex) ? null : cursor.getString(nameLowerCaseIndex);
                // Any nonzero value counts as favorite.
                label.favorite = cursor.getInt(favoriteIndex) != 0;
                label.reserved = cursor.isNull(reservedIndex) ? null : Integer.valueOf(cursor.getInt(reservedIndex));
                label.parentLabelId = cursor.isNull(parentLabelIdIndex) ? null : Integer.valueOf(cursor.getInt(parentLabelIdIndex));
                label.json = cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex);
                arrayList2.add(label);
            }
        } finally {
            cursor.close();
            sqlQuery.release();
        }
        arrayList.addAll(arrayList2);
        // Counts only database rows, never the ad placeholder, so the next offset skips exactly
        // the labels returned. For example, 20 rows read after 40 moves the offset to 60.
        this.loadedCount += arrayList2.size();
        // An ad placeholder goes at the top of a non-empty page
        if (this.settings.prefs.getBoolean("isInlineAdsEnabled", false) && !arrayList.isEmpty()) {
            Label label = new Label();
            label.name = "TYPE_AD";
            arrayList.add(0, label);
        }
        return arrayList;
    }
}
