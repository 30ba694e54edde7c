/*
 * Builds paging sources that run whatever MediaQuery query holds at the time of the call, so query
 * must be set before the first create call. Each new source starts with its own counters at zero.
 */
package app.mediastore

import androidx.paging.DataSource
import android.content.ContentResolver
import com.app.core.model.Item
import app.media.MediaQuery
import parser.CursorMapperFactory
import cache.Host

class MediaStorePagingSourceFactory(
    private val resolver: ContentResolver,
    private val parserFactory: CursorMapperFactory,
    private val localCacheManager: Host,
) : DataSource.Factory<Int, Item>() {
    lateinit var query: MediaQuery

    override fun create(): DataSource<Int, Item> {
        return MediaStorePagingSource(resolver, parserFactory, query, localCacheManager)
    }
}
