/*
 * Holds label state for the label screens. It keeps a hand-built selection mirrored into
 * labelsLive, a favorites query re-run through favoriteTrigger, a name-ordered paged list and a
 * full list loaded on an IO coroutine. Writes run on the Room database through the DAO (saveLabel,
 * insertAll, updateLabel) or through the use cases (rename, delete). Each of these writes ends
 * with refreshFavorites so that favoriteLabel is recomputed. The raw-query paths block the calling
 * thread and assert that they are not inside a suspending transaction.
 */
package label

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import db.LabelDataSourceFactory
import mapper.FavoriteSwitchMapper
import app.label.model.Label
import app.label.db.LabelDao
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery as SqlQuery
import androidx.room.util.CursorUtil
import com.app.core.model.SelectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.label.repository.DeleteLabelsUseCase
import app.label.repository.RenameLabelUseCase

class LabelViewModel(
    val repository: LabelDao,
    val deleteLabelsUseCase: DeleteLabelsUseCase,
    val renameLabelUseCase: RenameLabelUseCase
) : ViewModel() {

    /**
     * Grows by one on each addSelectedLabel call, and duplicates are kept because it is a plain
     * ArrayList.
     */
    val selectedLabels = arrayListOf<Label>()

    val labelsLive = MutableLiveData<List<Label>>()
    val pendingLabelsLive = MutableLiveData<SelectionState>()

    val favoriteLive = MutableLiveData<Label>()

    val favoriteTrigger =
        MutableLiveData<String>()
    /**
     * Every value posted to favoriteTrigger makes switchMap call the FavoriteSwitchMapper again
     * and swap to the LiveData it returns.
     */
    val favoriteLabel = favoriteTrigger.switchMap(
        FavoriteSwitchMapper(
            this,
            1
        )
    )

    /**
     * The paged list of all labels, ordered by name. Its query is acquired once when the ViewModel
     * is built, and pages hold 1000 rows.
     */
    val labelsPager = LivePagedListBuilder(LabelDataSourceFactory(
        repository.dao,
        SqlQuery.acquire("SELECT * FROM Label ORDER BY name", 0)
    ), PagedList.Config.Builder().setPageSize(1000).build()).build()

    fun getLabels(): List<Label> {
        // When labelsLive has no value or an empty list, a new empty list is returned instead of
        // the stored one.
        if (labelsLive.value.isNullOrEmpty()) {
            return ArrayList()
        }
        return labelsLive.value!!
    }

    fun addSelectedLabel(label: Label) {
        // This assignment is overwritten at once below, so labelsLive always ends up holding
        // selectedLabels. Both writes use setValue, so this method must run on the main thread.
        if (labelsLive.value.isNullOrEmpty()) {
            labelsLive.value = ArrayList()
        }
        selectedLabels.add(label)
        // labelsLive now shares the same list instance as selectedLabels, and observers are
        // notified only on this assignment, not on later mutation.
        labelsLive.value = selectedLabels
    }

    /**
     * Inserts the label in its own transaction, then reads the stored row back by name so that
     * favoriteLive gets the row with its database id.
     */
    fun saveLabel(label: Label, wasDefault: Boolean) {
        val dao = repository.dao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            dao.saveAdapter.insert(label)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

        val name = label.name!!
        // The match ignores case on both sides, so "Work" finds a row named "work". When several
        // rows match, the first one is taken.
        val query = SqlQuery.acquire("SELECT * FROM Label where LOWER(name) = LOWER(?)", 1)
        query.bindString(1, name)
        database.assertNotSuspendingTransaction()
        var saved: Label? = null
        val cursor = database.query(query, null)
        try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val nameLowerCaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_lower_case")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite")
            val reservedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reserved")
            val parentLabelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_label_id")
            val jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json")
            // Only the first matching row is read
            if (cursor.moveToFirst()) {
                val found = Label()
                found.id = cursor.getInt(idIndex)
                found.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                found.nameLowerCase = if (cursor.isNull(nameLowerCaseIndex)) null else cursor.getString(nameLowerCaseIndex)
                // The favorite column is stored as an integer, and any non-zero value reads as
                // true.
                found.favorite = cursor.getInt(favoriteIndex) != 0
                found.reserved = if (cursor.isNull(reservedIndex)) null else cursor.getInt(reservedIndex)
                found.parentLabelId = if (cursor.isNull(parentLabelIdIndex)) null else cursor.getInt(parentLabelIdIndex)
                found.json = if (cursor.isNull(jsonIndex)) null else cursor.getString(jsonIndex)
                saved = found
            }
        } finally {
            cursor.close()
            query.release()
        }

        // favoriteLive is posted only when the label had been the default, is no longer flagged
        // favorite, and its row was found again.
        if (wasDefault && (!label.favorite) && saved != null) {
            favoriteLive.postValue(saved)
        }
        refreshFavorites()
    }

    fun getFavoritesLabel(): Label? = findFavoriteLabel()

    /**
     * Returns the first row with favorite = 1, or null when there is none. It blocks the calling
     * thread for the query.
     */
    fun findFavoriteLabel(): Label? {
        val dao = repository.dao
        val query = SqlQuery.acquire("SELECT * FROM Label WHERE favorite = 1", 0)
        val database = dao.database
        database.assertNotSuspendingTransaction()
        var favorite: Label? = null
        val cursor = database.query(query, null)
        try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val nameLowerCaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_lower_case")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite")
            val reservedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reserved")
            val parentLabelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_label_id")
            val jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json")
            // Only the first matching row is read
            if (cursor.moveToFirst()) {
                val found = Label()
                found.id = cursor.getInt(idIndex)
                found.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                found.nameLowerCase = if (cursor.isNull(nameLowerCaseIndex)) null else cursor.getString(nameLowerCaseIndex)
                found.favorite = cursor.getInt(favoriteIndex) != 0
                found.reserved = if (cursor.isNull(reservedIndex)) null else cursor.getInt(reservedIndex)
                found.parentLabelId = if (cursor.isNull(parentLabelIdIndex)) null else cursor.getInt(parentLabelIdIndex)
                found.json = if (cursor.isNull(jsonIndex)) null else cursor.getString(jsonIndex)
                favorite = found
            }
        } finally {
            cursor.close()
            query.release()
        }
        return favorite
    }

    fun refreshFavorites() {
        // Always posts the same "1". postValue is safe off the main thread, but several posts made
        // before the main thread runs are merged into one emission.
        favoriteTrigger.postValue("1")
    }

    fun renameLabel(label: Label) {
        renameLabelUseCase.run(label)
        refreshFavorites()
    }

    /**
     * All labels are written in one transaction with a single reused statement. If any insert
     * throws, the transaction ends without being marked successful, so none of the rows are kept.
     */
    fun insertAll(labels: ArrayList<Label>) {
        val dao = repository.dao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val adapter = dao.insertAdapter
            val statement = adapter.acquire()
            try {
                for (label in labels) {
                    adapter.bind(statement, label)
                    statement.execute()
                }
            } finally {
                // The statement is handed back to the adapter even when an insert fails.
                adapter.release(statement)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

        refreshFavorites()
    }

    /** Every label, Favorites first; filled by loadLabels. */
    val labels = MutableLiveData<List<Label>>()

    /** Reloads the label list and the Labels tab's pages after a change. */
    fun fetchLabels() {
        loadLabels()
        refreshFavorites()
    }

    fun loadLabels() {
        // getLabels runs on the IO dispatcher, and the job is cancelled when the ViewModel is
        // cleared. postValue is needed because the result arrives off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            labels.postValue(repository.dao.getLabels())
        }
    }

    /**
     * Writes the label's columns to its row; as in saveLabel, favoriteLive gets it when it was the
     * default and is no longer a favorite.
     */
    fun updateLabel(label: Label, wasDefault: Boolean) {
        // Unlike saveLabel, this posts the label that was passed in, not a row read back from the
        // database.
        repository.dao.update(listOf(label))
        if (wasDefault && !label.favorite) {
            favoriteLive.postValue(label)
        }
        refreshFavorites()
    }

    fun deleteLabels(labels: List<Label>) {
        // refreshFavorites runs after run returns.
        deleteLabelsUseCase.run(labels)

        refreshFavorites()
    }
}
