/*
 * Implements the abstract database by wiring Room's open helper, its invalidation tracker and two
 * lazily built DAOs. createOpenHelper wraps an AppDatabaseDelegate built on this instance in a
 * RoomOpenHelper and passes it to the configured helper factory. The invalidation tracker watches
 * Label and LabelItem, the same two tables that clearAllTables empties. Each DAO is cached in a
 * volatile field and created at most once, under this instance's lock.
 */
package com.app.label.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.LabelDatabase
import storage.LabelItemDao2 as LabelItemDao
import noImagesBinding.AppDatabaseDelegate

import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so that a value written inside labelDao's synchronized block is seen by the
     * unlocked first read in other threads.
     */
    @JvmField
    @Volatile
    var _labelDao: LabelDatabase? = null

    @JvmField
    @Volatile
    var _labelItemDao: LabelItemDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two strings are RoomOpenHelper's identity hash and legacy hash arguments, compared
        // against what an existing database file records.
        val _openCallback = RoomOpenHelper(config, AppDatabaseDelegate(this),
                "9b820afa16d20eb2d4db018e55d38ba1", "78fd53a652ba9d89f75ac9f1b0c0fafc")
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables and no views, so both maps are empty and only the two named tables are
        // tracked.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Label", "LabelItem")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
                HashMap<Class<*>, List<Class<*>>>()
        // Both DAO classes map to empty lists, so neither requires a type converter.
        _typeConvertersMap.put(LabelDatabase::class.java, Collections.emptyList())
        _typeConvertersMap.put(LabelItemDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Builds and returns a new empty set on every call.
     */
    fun i(): Set<Any> {
        val _autoMigrationSpecsSet: HashSet<Any> = HashSet<Any>()
        return _autoMigrationSpecsSet
    }

    /**
     * Ignores its argument and always returns a new empty list.
     */
    fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> {
        val _autoMigrations: ArrayList<Any> = ArrayList<Any>()
        return _autoMigrations
    }

    override fun clearAllTables() {
        // Called off the main thread only, because the deletes, checkpoint and VACUUM all block.
        super.assertNotMainThread()
        val _db = super.getOpenHelper().writableDatabase
        try {
            // Both deletes share one transaction, so a failure in either leaves both tables as
            // they were.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `Label`")
            _db.execSQL("DELETE FROM `LabelItem`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, so it happens even when a delete threw; the full checkpoint writes
            // the log back into the database before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    // The open-helper delegate reaches RoomDatabase's protected members through these three.
    fun onDatabaseCreated(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        // Stores the connection first, then starts invalidation tracking on it, and only then
        // notifies callbacks, so their onOpen sees a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    override fun labelDao(): LabelDatabase {
        // Most calls return here without locking; the lock is taken only while the field is still
        // null.
        val current = _labelDao
        if (current != null) {
            return current
        }
        synchronized(this) {
            // The second null check stops two threads that both passed the first check from
            // building two instances.
            if (_labelDao == null) {
                _labelDao = LabelDatabase(this)
            }
            return _labelDao!!
        }
    }

    override fun labelItemDao(): LabelItemDao {
        // Same double-checked pattern as labelDao, using the same lock object.
        val current = _labelItemDao
        if (current != null) {
            return current
        }
        synchronized(this) {
            if (_labelItemDao == null) {
                _labelItemDao = LabelItemDao(this)
            }
            return _labelItemDao!!
        }
    }
}
