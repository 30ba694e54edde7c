package com.app.label.database

import L0.k_2
import L0.s_2
import dao.LabelDatabase
import dao.LabelItemDao
import noImagesBinding.AppDatabaseDelegate

import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    @JvmField
    @Volatile
    var _labelDao: LabelDatabase? = null

    @JvmField
    @Volatile
    var _labelItemDao: LabelItemDao? = null

    override fun f(config: L0.b_2): Q0.b_2 {
        val _openCallback = s_2(config, AppDatabaseDelegate(this),
                "9b820afa16d20eb2d4db018e55d38ba1", "78fd53a652ba9d89f75ac9f1b0c0fafc")
        val _sqliteConfig = F2.b_2(config.a, config.b, _openCallback, false)
        val _helper: Q0.b_2 = config.c.c(_sqliteConfig)
        return _helper
    }

    override fun e(): k_2 {
        // No shadow tables or views are tracked, only the Label and LabelItem tables.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return k_2(this, _shadowTablesMap, _viewTables, "Label", "LabelItem")
    }

    /**
     * Both dao classes map to empty lists, so neither needs type converters.
     */
    override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
                HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(LabelDatabase::class.java, Collections.emptyList())
        _typeConvertersMap.put(LabelItemDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared, and g below likewise returns no auto-migrations.
     */
    override fun i(): Set<Any> {
        val _autoMigrationSpecsSet: HashSet<Any> = HashSet<Any>()
        return _autoMigrationSpecsSet
    }

    override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> {
        val _autoMigrations: ArrayList<Any> = ArrayList<Any>()
        return _autoMigrations
    }

    /**
     * Double-checked lazy init: the volatile read skips the lock once the dao exists, and the
     * second check under the lock stops two threads from creating separate instances.
     */
    override fun labelDao(): LabelDatabase {
        val current = _labelDao
        if (current != null) {
            return current
        }
        synchronized(this) {
            if (_labelDao == null) {
                _labelDao = LabelDatabase(this)
            }
            return _labelDao!!
        }
    }

    /**
     * Same double-checked pattern as labelDao.
     */
    override fun labelItemDao(): LabelItemDao {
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
