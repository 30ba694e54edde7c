/*
 * Maps Label objects to and from rows of the Label table through Room. Inserts and updates share
 * bindLabel, so columns 1 to 7 bind in one order for both, and reads go through queryLabels and
 * readLabels. Each write first checks it is not inside a suspending transaction. It then runs in
 * its own transaction, which commits only if no step threw.
 */
package dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.label.model.Label

/**
 * The Room DAO of the Label table, written as Room would generate it.
 */
class LabelDatabase(@JvmField val db: RoomDatabase) {
    // The same database under the names its callers use.
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val sqlDatabase: RoomDatabase = db

    /** Inserts a label, replacing the row of the same id; a label with id 0 gets a new id. */
    @JvmField
    val insertionAdapter = InsertionAdapter(db)

    /**
     * Alias of insertionAdapter, so writes through saveAdapter or insertAdapter use the same
     * statement and binding.
     */
    @JvmField
    val saveAdapter = insertionAdapter

    @JvmField
    val insertAdapter = insertionAdapter

    /**
     * A conflict aborts that label's statement. The exception skips setTransactionSuccessful in
     * update, so the whole batch rolls back.
     */
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<Label>(db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `Label` SET `id` = ?,`name` = ?,`name_lower_case` = ?,`favorite` = ?," +
                    "`reserved` = ?,`parent_label_id` = ?,`json` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, label: Label) {
            bindLabel(statement, label)
            // The eighth placeholder is the WHERE id, and binding the same id as column 1 keeps
            // the row's id unchanged.
            statement.bindLong(8, label.id.toLong())
        }
    }

    class InsertionAdapter(db: RoomDatabase) : EntityInsertionAdapter<Label>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `Label` (`id`,`name`,`name_lower_case`,`favorite`,`reserved`," +
                    "`parent_label_id`,`json`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        /**
         * public widens the access Room's adapter gives bind, so code outside the adapter can call
         * it.
         */
        public override fun bind(statement: SupportSQLiteStatement, label: Label) {
            bindLabel(statement, label)
        }
    }

    /** Every label, Favorites first, then by name. */
    fun getLabels(): List<Label> {
        // favorite = 1 gives 1 or 0, so DESC puts favorites first; B (favorite), A, C (favorite)
        // come out as B, C, A. The 0 is the count of arguments.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Label ORDER BY favorite = 1 DESC, name ASC", 0)
        return queryLabels(query)
    }

    /** The first label of this name, or null. */
    fun findByName(name: String): Label? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Label WHERE name = ? LIMIT 1", 1)
        query.bindString(1, name)
        // LIMIT 1 leaves at most one row; with none, firstOrNull gives null.
        return queryLabels(query).firstOrNull()
    }

    /** Inserts one label in its own transaction. */
    fun insert(label: Label) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(label)
            // Reached only if insert returned; if insert threw, endTransaction in finally rolls it
            // back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Writes the labels' columns back to their rows; returns the count of rows changed. */
    fun update(labels: List<Label>): Int {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Sum of the rows each label's UPDATE changed. A label whose id has no row adds 0, so
            // three labels with one unknown id return 2, and an empty list returns 0.
            val count = updateAdapter.handleMultiple(labels)
            db.setTransactionSuccessful()
            return count
        } finally {
            db.endTransaction()
        }
    }

    /** Deletes the labels of these ids. */
    fun deleteLabels(ids: IntArray) {
        // With ids [4, 9] this runs DELETE FROM Label WHERE id IN(?,?), with 4 and 9 bound.
        deleteWhereIn(db, "DELETE FROM Label WHERE id IN(", ids)
    }

    private fun queryLabels(query: RoomSQLiteQuery): List<Label> {
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query, null)
        try {
            return readLabels(cursor)
        } finally {
            // The cursor is closed and the pooled query released even if reading throws.
            cursor.close()
            query.release()
        }
    }

    companion object {
        /** Runs [prefix] closed by one placeholder an id, with the ids bound, in a transaction. */
        @JvmStatic
        fun deleteWhereIn(db: RoomDatabase, prefix: String, ids: IntArray) {
            db.assertNotSuspendingTransaction()
            val sb = StringBuilder(prefix)
            StringUtil.appendPlaceholders(sb, ids.size)
            sb.append(")")
            // The statement is compiled and bound before the transaction begins; only its
            // execution runs inside it.
            val statement = db.compileStatement(sb.toString())
            for ((index, id) in ids.withIndex()) {
                // SQLite placeholders count from 1, hence index + 1.
                statement.bindLong(index + 1, id.toLong())
            }
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        /** Binds the seven columns of the label, id first; an id of 0 becomes NULL in the insert. */
        @JvmStatic
        fun bindLabel(statement: SupportSQLiteStatement, label: Label) {
            statement.bindLong(1, label.id.toLong())
            bindText(statement, 2, label.name)
            bindText(statement, 3, label.nameLowerCase)
            // Stored as 1 or 0; readLabels turns any nonzero value back into true.
            statement.bindLong(4, if (label.favorite) 1L else 0L)
            bindInt(statement, 5, label.reserved)
            bindInt(statement, 6, label.parentLabelId)
            bindText(statement, 7, label.json)
        }

        /** Reads every row of a cursor over the Label table. */
        @JvmStatic
        fun readLabels(cursor: Cursor): List<Label> {
            // Column positions are looked up once by name before the loop, and a missing column
            // throws.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val nameLowerCaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_lower_case")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite")
            val reservedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reserved")
            val parentLabelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_label_id")
            val jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json")
            val labels = ArrayList<Label>(cursor.count)
            while (cursor.moveToNext()) {
                val label = Label()
                label.id = cursor.getInt(idIndex)
                label.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                label.nameLowerCase = if (cursor.isNull(nameLowerCaseIndex)) null else cursor.getString(nameLowerCaseIndex)
                label.favorite = cursor.getInt(favoriteIndex) != 0
                // The isNull checks keep NULL as null, where getInt alone would give 0.
                label.reserved = if (cursor.isNull(reservedIndex)) null else cursor.getInt(reservedIndex)
                label.parentLabelId = if (cursor.isNull(parentLabelIdIndex)) null else cursor.getInt(parentLabelIdIndex)
                label.json = if (cursor.isNull(jsonIndex)) null else cursor.getString(jsonIndex)
                labels.add(label)
            }
            return labels
        }

        @JvmStatic
        fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
            // A null value binds SQL NULL instead of calling bindString.
            if (value == null) statement.bindNull(index) else statement.bindString(index, value)
        }

        @JvmStatic
        fun bindInt(statement: SupportSQLiteStatement, index: Int, value: Number?) {
            // Any Number is bound as its toLong value.
            if (value == null) statement.bindNull(index) else statement.bindLong(index, value.toLong())
        }
    }
}
