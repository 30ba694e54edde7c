/*
 * Holds the label database and the label page source, exposes them under several names, and
 * inserts single labels inside a transaction.
 */
package app.label.db

import app.data.PagingConfig
import app.data.PagingConfigBuilder
import app.label.model.Label

import dao.LabelDatabase

class LabelDao(private val database: LabelDatabase, private val labelMapper: LabelDataSourceFactory) {

    val pagingConfig: PagingConfig = PagingConfigBuilder().run {
        isPreparedStatement = false
        chunkingPeriod = 10
        dataSourceName(10)
        build()
    }

    // The Room DAO, under the names the view models and services use.
    val dao: LabelDatabase
        get() = database

    val labelDao: LabelDatabase
        get() = database

    // The pages of the Labels tab.
    val dataSourceFactory: LabelDataSourceFactory
        get() = labelMapper

    /**
     * Must run off the main thread, since assertNotMainThread throws there. The statement is
     * released even if the insert fails, and setTransactionSuccessful is reached only when
     * executeInsert returns, so endTransaction rolls the write back on failure.
     */
    fun insertLabel(label: Label) {
        val db = database.db
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            val insertionAdapter = database.insertionAdapter
            val statement = insertionAdapter.acquire()
            try {
                insertionAdapter.bind(statement, label)
                statement.executeInsert()
            } finally {
                insertionAdapter.release(statement)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

}
