/*
 * Pages through the rows of a content resolver query for an item-keyed paging list, mapping each
 * cursor row to an Item and, when the query asks for it, inserting ad placeholder items. position
 * counts every emitted item, ads included, and adCount counts only ads, so position minus adCount
 * is the number of real rows so far. That difference serves as the cursor offset and as each
 * item's indexInList. getKey ignores its item and returns position, so loadAfter receives the
 * number of items emitted so far. loadInitial resets both counters and must come before loadAfter.
 */
package app.mediastore

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import com.app.core.model.Item
import com.app.core.model.Type
import androidx.paging.ItemKeyedDataSource
import app.media.MediaQuery
import app.notification.ApiCompat
import mapper.CursorMapper
import parser.CursorMapperFactory
import cache.Host

class MediaStorePagingSource(
    private val resolver: ContentResolver,
    private val parserFactory: CursorMapperFactory,
    private val query: MediaQuery?,
    localCacheManager: Host,
) : ItemKeyedDataSource<Int, Item>() {
    /**
     * Count of all items emitted, ads included; this is also the key returned by getKey.
     */
    private var position = 0
    /**
     * Count of ad placeholders emitted, subtracted from position to get row counts.
     */
    private var adCount = 0
    override fun getKey(item: Item): Int {
        return position
    }

    @SuppressLint("InlinedApi")
    private fun queryPage(sizeLimit: Int, offset: Int): MutableList<Item> {
        // Before API 30 the paging window is passed through the {limit}/{offset} placeholders of the sort order
        val sortOrder = query?.sortOrder?.replace("{limit}", "$sizeLimit").toString().replace("{offset}", "${offset - adCount}")
        val cursor =
            if (Build.VERSION.SDK_INT > 29) {
                val queryArgs = Bundle()
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, sizeLimit)
                // Converts the item-count key into a row offset: after 20 items that include 2
                // ads, the offset is 18.
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset - adCount)
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, query?.sortOrder)
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, query?.selection)
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, query?.selectionArgs)
                ApiCompat.queryWithBundle(resolver, query!!.uri!!, query.projection, queryArgs)
            } else {
                resolver.query(query!!.uri!!, query.projection, query.selection, query.selectionArgs, sortOrder)
            }
        val items = mutableListOf<Item>()
        if (cursor != null) try {
            cursor.moveToFirst()
            // Sets how many real rows come between ads: 16 for collection lists, 15 for song lists
            // and 60 otherwise.
            val adFrequency = when (query?.type){
                in listOf(Type.GALLERY_AUDIO_ALBUM, Type.GALLERY_AUDIO_GENRE, Type.GALLERY_AUDIO_ARTIST, Type.GALLERY_AUDIO_PLAYLIST, Type.GALLERY_VIDEO_BUCKET, Type.GALLERY_IMAGE_BUCKETS)-> 16
                in listOf(Type.GALLERY_AUDIO_SONG, Type.GALLERY_AUDIO_ALBUM_SONGS, Type.GALLERY_AUDIO_GENRE_SONGS,Type.GALLERY_AUDIO_ARTIST_SONGS, Type.GALLERY_AUDIO_PLAYLIST_SONGS)-> 15
                else -> 60
            }
            while (!cursor.isAfterLast) {
                // Insert an ad placeholder every adFrequency real items
                if(query!!.showInlineAds!!){
                    // With a frequency of 15, an ad goes in before the real rows numbered 0, 15,
                    // 30 and so on.
                    if((position-adCount)%adFrequency == 0){
                        items.add(
                            Item(
                                id = -position.toLong(),
                                title = "Ad view",
                                desc = "Ad view",
                                page = "$position",
                                type = 19,
                            )
                        )
                        adCount++
                        position++
                    }
                }
                val cursorMapper: CursorMapper? = parserFactory.getMapper(query!!.type!!)
                val item = cursorMapper?.map(cursor, query.uri!!)
                // When no mapper exists or a row cannot be mapped, the row is skipped and neither
                // counter moves.
                if(item!=null){
                    // Counts only real items, so the inserted ads do not shift the index.
                    item.indexInList = (position-adCount)
                    items.add(item)
                    position++
                }
                cursor.moveToNext()
            }
        } finally {
            // Closes the cursor even if mapping throws.
            cursor.close()
        }
        return items
    }

    override fun loadInitial(params: LoadInitialParams<Int>, emitter: LoadInitialCallback<Item>) {
        // Clears the counters so a fresh load starts again at row zero.
        position = 0
        adCount = 0
        // The requested load size is used as the page size.
        emitter.onResult(queryPage(params.requestedLoadSize, 0))
    }

    override fun loadAfter(params: LoadParams<Int>, emitter: LoadCallback<Item>) {
        emitter.onResult(queryPage(params.requestedLoadSize, params.key))
    }

    /**
     * Nothing is loaded before the first page, and the callback is not called.
     */
    override fun loadBefore(params: LoadParams<Int>, emitter: LoadCallback<Item>) {
    }
}
