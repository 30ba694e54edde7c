package app.cast.queue

import app.media.MediaQueries
import app.media.contract.MediaDataSource
import app.media.contract.MediaStoreRepository
import app.label.repository.LabelItemRepository
import com.app.label.database.AppDatabase

/**
 * Where the cast queue finds the items that follow the last one: the gallery queries and pages,
 * and the label database. The graph's module also builds it empty (its auto-play binding), to be
 * read for its type alone.
 */
class QueueRepository() {
    lateinit var queries: MediaQueries
    lateinit var mediaLoader: MediaDataSource
    lateinit var database: AppDatabase

    constructor(queries: MediaQueries, mediaLoader: MediaDataSource, database: AppDatabase) : this() {
        this.queries = queries
        this.mediaLoader = mediaLoader
        this.database = database
    }

    // The graph's form: the gallery repository, and the database of the label item repository.
    constructor(repository: MediaStoreRepository, labelItems: LabelItemRepository, queries: MediaQueries) :
        this(queries, repository, labelItems.labelItemDao.db as AppDatabase)
}
