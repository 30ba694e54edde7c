package app.cast.queue

import app.media.MediaQueries
import app.media.contract.MediaDataSource
import com.app.label.database.AppDatabase

/**
 * Where the cast queue finds the items that follow the last one: the gallery queries and pages,
 * and the label database.
 */
class QueueRepository(
    val queries: MediaQueries,
    val mediaLoader: MediaDataSource,
    val database: AppDatabase
)
