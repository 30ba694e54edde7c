package app.mediastore

import factory.ListUtils
import android.content.ContentResolver
import app.data.ProtoReader
import app.media.MediaQuery
import parser.CursorMapperFactory
import cache.Host

class MediaStorePagingSourceFactory(
    private val resolver: ContentResolver,
    private val parserFactory: CursorMapperFactory,
    private val localCacheManager: Host,
) : ListUtils() {
    /**
     * Must be assigned before create(), or the lateinit access throws; each create() starts with
     * fresh counters.
     */
    lateinit var query: MediaQuery

    override fun create(): ProtoReader {
        return MediaStorePagingSource(resolver, parserFactory, query, localCacheManager)
    }
}
