/*
 * Reads MediaStore rows through a ContentResolver and turns them into Item lists, either all at
 * once, a page at a time, one per given URI, or one per distinct name. queryItems, queryPage and
 * queryByName follow the same steps: build the query, walk the cursor from the first row, map each
 * row with the mapper chosen by the query's type, and close the cursor in a finally block. On API
 * levels above Q, the selection and sort go in a Bundle passed to ApiCompat.query. Older levels
 * use the five-argument query call. createPager instead hands the query to the dao's data source
 * factory and builds a LiveData of paged lists.
 */
package app.media.contract

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import app.media.MediaQueries
import app.media.MediaQuery
import com.app.core.model.Item
import app.notification.ApiCompat
import app.dao.ContentResolverDao
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

/**
 * ContentProvider / ContentResolver data access facade.
 *
 * Wraps [ContentResolverDao] for MediaStore URI queries. Includes paging,
 * deduplication by name, sorting, and paged list construction.
 */
class MediaStoreRepository(
    val contentResolverDao: ContentResolverDao,
    queryFactory:           MediaQueries
) : MediaDataSource {

    override fun queryItems(query: MediaQuery): ArrayList<Item> {
        val dao    = contentResolverDao
        val mapper = dao.cursorMapperFactory
        val cr     = dao.contentResolver
        // True only from API 30 upward, since VERSION_CODES.Q is 29, so API 29 itself takes the
        // older branch.
        val Q      = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

        val cursor = if (Q) {
            val args = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,    query.sortOrder)
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION,      query.selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, query.selectionArgs)
            }
            ApiCompat.query(cr, query.uri!!, query.projection, args)
        } else {
            // The older branch overwrites the sort order on the passed query object with
            // newest-first by date added, so the caller sees this change after the call.
            query.sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
            cr.query(query.uri!!, query.projection, query.selection, query.selectionArgs, query.sortOrder)
        }

        val items = ArrayList<Item>()
        // A null cursor yields an empty list. On an empty cursor moveToFirst fails, isAfterLast is
        // already true and the loop does not run.
        cursor?.apply { try {
            moveToFirst()
            var i = 0
            while (!isAfterLast) {
                // Rows whose type has no mapper, or whose mapper returns null, are skipped without
                // using up an index, so indexInList stays 0, 1, 2 and so on over the items
                // actually returned.
                mapper.mapperFor(query.type)?.map(this, query.uri!!)?.also { it.indexInList = i++; items.add(it) }
                moveToNext()
            }
            } finally { close() }
        }
        return items
    }

    /**
     * Each URI is queried on its own with no projection or selection, and only its first row is
     * read. The kind is picked from the URI text in this order: containing images, then video/,
     * then audio/. Any other URI, or one whose cursor is null or empty, adds nothing, so the
     * result can be shorter than the input.
     */
    override fun queryByUris(uris: ArrayList<Uri>): ArrayList<Item> {
        val dao    = contentResolverDao
        val result = ArrayList<Item>()
        for (uri in uris) {
            var entity: Item? = null
            val cursor = dao.contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                entity = when {
                    uri.toString().contains("images") -> {
                        val id         = cursor.getLong   (cursor.getColumnIndex(MediaStore.Images.Media._ID))
                        val path       = uri.toString()
                        val name       = cursor.getString (cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                        val bucketName = cursor.getString (cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                        // The image item takes RELATIVE_PATH when that column exists and an empty
                        // string otherwise, the URI string for all three path arguments, and 0 in
                        // the eighth argument, where video uses 1 and audio 2.
                        Item(
                            id,
                            name,
                            cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH).let { if (it >= 0) cursor.getString(it) else "" },
                            "",
                            false,
                            bucketName,
                            "",
                            0,
                            5,
                            "",
                            "",
                            path,
                            path,
                            path,
                            1,
                            0L,
                            ""
                        )
                    }
                    uri.toString().contains("video/") -> {
                        val id         = cursor.getLong   (cursor.getColumnIndex(MediaStore.Video.Media._ID))
                        val path       = uri.toString()
                        val name       = cursor.getString (cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME))
                        val bucketName = cursor.getString (cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                        // Duration is read as a long and stored as its decimal string, so 61500
                        // becomes "61500".
                        val duration   = "" + cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                        Item(
                            id,
                            name,
                            cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH).let { if (it >= 0) cursor.getString(it) else "" },
                            "",
                            false,
                            bucketName,
                            duration,
                            1,
                            5,
                            "",
                            "",
                            path,
                            path,
                            path,
                            1,
                            0L,
                            ""
                        )
                    }
                    uri.toString().contains("audio/") -> {
                        val idIndex       = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                        val nameIndex     = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                        val titleIndex    = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                        val durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                        val id       = cursor.getLong   (idIndex)
                        val name     = cursor.getString (nameIndex)
                        val title    = cursor.getString (titleIndex)
                        val path     = uri.toString()
                        val duration = cursor.getLong   (durationIndex)
                        val artist   = cursor.getString (cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        // Unlike the other branches, audio puts the title in the third argument
                        // and the artist in the eleventh, with an empty bucket name.
                        Item(
                            id,
                            name,
                            title,
                            "",
                            false,
                            "",
                            duration.toString(),
                            2,
                            5,
                            "",
                            artist,
                            path,
                            path,
                            path,
                            1,
                            0L,
                            ""
                        )
                    }
                    else -> null
                }
            }
            // Closed after every URI, including ones that matched no branch.
            cursor?.close()
            entity?.let { result.add(it) }
        }
        return result
    }

    override fun queryPage(
        query:  MediaQuery,
        limit:  Int,
        offset: Int
    ): ArrayList<Item> {
        val dao    = contentResolverDao
        val mapper = dao.cursorMapperFactory
        val cr     = dao.contentResolver
        val Q      = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

        val cursor = if (Q) {
            val args = Bundle().apply {
                // From API 30 the resolver applies limit and offset itself through the query
                // arguments.
                putInt   (ContentResolver.QUERY_ARG_LIMIT,   limit)
                putInt   (ContentResolver.QUERY_ARG_OFFSET,  offset)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,    query.sortOrder)
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION,      query.selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, query.selectionArgs)
            }
            ApiCompat.query(cr, query.uri!!, query.projection, args)
        } else {
            // Older versions take limit and offset as part of the sort order.
            var sort = query.sortOrder
            val hasLimit = sort!!.contains("LIMIT", true)
            // For example, sort order date_added DESC with limit 20 and offset 40 becomes
            // date_added DESC LIMIT 20 OFFSET 40. A sort order that already contains LIMIT, in any
            // case, is kept as given, and only its {limit} and {offset} placeholders are filled
            // in. A null sort order throws here.
            sort = if (!hasLimit) "$sort LIMIT {limit} OFFSET {offset}" else sort
            sort = sort.replace("{limit}",  limit.toString())
            sort = sort.replace("{offset}", offset.toString())
            cr.query(query.uri!!, query.projection, query.selection, query.selectionArgs, sort)
        }

        val items = ArrayList<Item>()
        cursor?.apply { try {
            moveToFirst()
            // Numbering starts at the offset so indexes continue across pages: the page at offset
            // 40 numbers its items 40, 41 and so on.
            var i = offset
            while (!isAfterLast) {
                mapper.mapperFor(query.type)?.map(this, query.uri!!)?.also { it.indexInList = i++; items.add(it) }
                moveToNext()
            }
            } finally { close() }
        }
        return items
    }

    override fun queryByName(query: MediaQuery): ArrayList<Item> {
        val dao = contentResolverDao
        val cr  = dao.contentResolver
        // Oldest first, so the newest row for each name is the one left in the map. The sort order
        // on the passed query is overwritten.
        query.sortOrder = MediaStore.Images.Media.DATE_ADDED + " ASC"
        val cursor = cr.query(query.uri!!, query.projection, query.selection, query.selectionArgs, query.sortOrder)
        // Later rows with the same name replace earlier ones.
        val map = HashMap<String, Item>()
        cursor?.apply { try {
            moveToFirst()
            while (!isAfterLast) {
                // Items with a null name are left out.
                dao.cursorMapperFactory.mapperFor(query.type)?.map(this, query.uri!!)?.also { item ->
                    item.name?.let { map[it] = item }
                }
                moveToNext()
            }
            } finally { close() }
        }
        // The list follows HashMap order, not date order, and indexInList is not set here.
        return ArrayList(map.values)
    }

    override fun createPager(query: MediaQuery): LiveData<PagedList<Item>> {
        val dao = contentResolverDao
        val dataSourceFactory = dao.dataSourceFactory
        // The query is stored on the factory the dao holds before the builder is created,
        // replacing whatever query that factory held.
        dataSourceFactory.query = query
        val config = dao.pagingConfig
        // Pages are fetched on the IO executor and handed over on the main thread.
        return LivePagedListBuilder(dataSourceFactory, config).build()
    }
}
