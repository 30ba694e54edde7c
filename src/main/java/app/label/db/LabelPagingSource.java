/*
 * Pages labels out of the database for an item-keyed paged list, favorites first and then by name
 * descending. loadInitial resets loadedCount to zero, loadAfter uses it as the next offset, and
 * queryLabels advances it by the rows each query returns, so pages neither overlap nor skip only
 * when calls come in that order. The count leaves out the ad placeholder queryLabels may insert,
 * so offsets track table rows only.
 */
package app.label.db;

import android.database.Cursor;

import androidx.paging.ItemKeyedDataSource;
import app.label.model.Label;

import app.cache.LocalCacheManager;
import config.AppSettings;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dao.LabelDatabase;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class LabelPagingSource extends ItemKeyedDataSource<Integer, Label> {
    /**
     * Rows read from the table since the last loadInitial, ad placeholders excluded.
     */
    public int loadedCount;
    public final LabelDatabase database;
    public final AppSettings settings;

    public LabelPagingSource(LabelDatabase database, AppSettings settings) {
        this.database = database;
        this.settings = settings;
    }

    // The graph's form: the settings read from the app's preferences.
    public LabelPagingSource(LabelDatabase database, LocalCacheManager cache) {
        this(database, new AppSettings(cache.getPreferences()));
    }

    // The key of every item is the number of labels loaded so far
    @Override
    public final Integer getKey(Label o) {
        return this.loadedCount;
    }

    @Override
    public final void loadAfter(LoadParams<Integer> keyedValue, LoadCallback<Label> pageEmitter) {
        // keyedValue.requestedLoadSize is used as the row limit. The offset continues after every row already
        // loaded, so each page picks up where the last one stopped.
        pageEmitter.onResult(queryLabels(keyedValue.requestedLoadSize, this.loadedCount));
    }

    @Override
    public final void loadBefore(LoadParams<Integer> keyedValue, LoadCallback<Label> pageEmitter) {
    }

    @Override
    public final void loadInitial(LoadInitialParams<Integer> keyedValue, LoadInitialCallback<Label> pageEmitter) {
        // Reset so a repeated initial load counts from the first row again.
        this.loadedCount = 0;
        pageEmitter.onResult(queryLabels(keyedValue.requestedLoadSize, 0));
    }

    /**
     * Reads up to limit labels starting offset rows in; for limit 20 and offset 40 it returns rows
     * 41 to 60 of the ordering and raises loadedCount by however many came back.
     */
    public final ArrayList queryLabels(int limit, int offset) {
        ArrayList<Label> arrayList = new ArrayList<>();
        LabelDatabase labelDatabase = this.database;
        labelDatabase.getClass();
        // favorite = 1 evaluates to 1 or 0, so sorting it DESC puts favorites ahead; within each
        // group names sort descending.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM Label ORDER BY favorite = 1 DESC, name DESC LIMIT ? OFFSET ?", 2);
        sqlQuery.bindLong(1, limit);
        sqlQuery.bindLong(2, offset);
        RoomDatabase sqlDatabase = labelDatabase.sqlDatabase;
        sqlDatabase.assertNotSuspendingTransaction();
        Cursor cursor = sqlDatabase.query(sqlQuery, null);
        ArrayList<Label> arrayList2;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int nameLowerCaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_lower_case");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int reservedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reserved");
            int parentLabelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_label_id");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
            arrayList2 = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Label label = new Label();
                label.setId(cursor.getInt(idIndex));
                label.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                label.setNameLowerCase(cursor.isNull(nameLowerCaseIndex) ? null : cursor.getString(nameLowerCaseIndex));
                // Any non-zero favorite value counts as true.
                label.setFavorite(cursor.getInt(favoriteIndex) != 0);
                label.setReserved(cursor.isNull(reservedIndex) ? null : Integer.valueOf(cursor.getInt(reservedIndex)));
                label.setParentLabelId(cursor.isNull(parentLabelIdIndex) ? null : Integer.valueOf(cursor.getInt(parentLabelIdIndex)));
                label.setJson(cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex));
                arrayList2.add(label);
            }
        } finally {
            cursor.close();
            sqlQuery.release();
        }
        // loadedCount takes arrayList2's size, so the placeholder added to arrayList below never
        // shifts the next offset.
        arrayList.addAll(arrayList2);
        this.loadedCount += arrayList2.size();
        // An ad placeholder goes at the top of a non-empty page
        if (this.settings.prefs.getBoolean("isInlineAdsEnabled", false) && !arrayList.isEmpty()) {
            // The placeholder is a bare Label whose only value set is the name TYPE_AD.
            Label label = new Label();
            label.setName("TYPE_AD");
            arrayList.add(0, label);
        }
        return arrayList;
    }
}
