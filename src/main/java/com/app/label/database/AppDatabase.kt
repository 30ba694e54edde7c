/*
 * Declares the Room database with two DAO accessors and three migrations, each raising the schema
 * version by exactly one, from 2 up to 5.
 */
package com.app.label.database

import androidx.room.RoomDatabase
import dao.LabelDatabase
import storage.LabelItemDao2 as LabelItemDao
import noImagesBinding.DatabaseMigration

abstract class AppDatabase : RoomDatabase() {
    abstract fun labelDao(): LabelDatabase
    abstract fun labelItemDao(): LabelItemDao

    companion object {
        @JvmField
        val MIGRATION_2_3 = DatabaseMigration(2, 3, 7)

        @JvmField
        val MIGRATION_3_4 = DatabaseMigration(3, 4, 8)

        @JvmField
        val MIGRATION_4_5 = DatabaseMigration(4, 5, 9)
    }
}
