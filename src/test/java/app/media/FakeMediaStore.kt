/*
 * Serves the "media" content authority from an in-memory SQLite database, so the app's MediaStore
 * readers, paging sources and repository run real SQL in tests. URIs are mapped to tables by their
 * path. Bundle query arguments are rewritten into the selection-and-sort form, and openFile opens
 * the file named in a row's _data. The companion object installs the provider and builds the
 * registry, DAO and repository around the application's content resolver. It also makes
 * ContentValues rows for inserts, and install has to run before any of these is queried.
 */
package app.media

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import androidx.paging.PagedList
import app.dao.ContentResolverDao
import app.media.cursor.MediaItemMapper
import app.media.cursor.Type10ItemMapper
import app.media.cursor.Type9ItemMapper
import com.app.core.model.Type
import app.media.contract.CursorMapperRegistry
import app.media.contract.MediaStoreRepository
import app.mediastore.MediaStorePagingSourceFactory
import cache.Host
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileNotFoundException

/**
 * MediaStore rows for tests: the "media" authority backed by an in-memory SQLite database, so
 * selections, sort orders, limits and offsets run as real SQL.
 */
class FakeMediaStore : ContentProvider() {
    /**
     * This is set in onCreate, and every query, insert and openFile uses it.
     * SQLiteDatabase.create(null) keeps it in memory, so rows last only as long as this provider.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        // images and video share this column list. audio has its own, where is_music is 1 for rows
        // that leave it out.
        val media = "_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, bucket_id INTEGER, " +
            "bucket_display_name TEXT, date_added INTEGER, relative_path TEXT, duration INTEGER, album TEXT, description TEXT, _data TEXT"
        db.execSQL("CREATE TABLE images ($media)")
        db.execSQL("CREATE TABLE video ($media)")
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, duration INTEGER, " +
            "album TEXT, album_id INTEGER, artist TEXT, artist_id INTEGER, genre_id INTEGER, playlist_id INTEGER, " +
            "is_music INTEGER DEFAULT 1, date_added INTEGER, relative_path TEXT, _data TEXT)")
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist TEXT, numsongs INTEGER)")
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY, artist TEXT, artist_id INTEGER)")
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)")
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, date_added INTEGER)")
        return true
    }

    /** content://media/external/images/media -> images, .../audio/genres/3/members -> audio. */
    private fun table(uri: Uri): String {
        val s = uri.pathSegments
        return when {
            s.last() == "members" -> "audio"
            s[1] == "audio" && s[2] == "media" -> "audio"
            s[1] == "audio" -> s[2]
            else -> s[1]
        }
    }

    /**
     * A limit is folded into the sort text. For example, limit 40 with offset 80 and no sort gives
     * "_id LIMIT 40 OFFSET 80", and a missing offset reads as 0.
     */
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
        val a = args ?: Bundle.EMPTY
        var sort = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
        if (a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            sort = (sort ?: "_id") + " LIMIT " + a.getInt(ContentResolver.QUERY_ARG_LIMIT) +
                " OFFSET " + a.getInt(ContentResolver.QUERY_ARG_OFFSET)
        }
        return query(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val order = sortOrder?.let { " ORDER BY $it" } ?: ""
        // An item URI (.../images/media/202) answers with that row alone.
        val id = uri.lastPathSegment?.toLongOrNull()?.takeIf { uri.pathSegments.size > 3 }
        val conditions = listOfNotNull(selection, id?.let { "_id = $it" })
        // Each condition is wrapped in parentheses before joining. For example, selection "a = ?
        // OR b = ?" with id 5 gives WHERE (a = ? OR b = ?) AND (_id = 5).
        val where = if (conditions.isEmpty()) "" else conditions.joinToString(" AND ", " WHERE ") { "($it)" }
        // A null projection selects every column.
        val columns = projection?.joinToString() ?: "*"
        return db.rawQuery("SELECT $columns FROM ${table(uri)}$where$order", selectionArgs)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // insertOrThrow throws when the row can't be added. The returned URI ends in the new row
        // id, which is the form query treats as an item URI.
        val id = db.insertOrThrow(table(uri), null, values)
        return Uri.withAppendedPath(uri, id.toString())
    }

    /**
     * Any table other than images or video answers audio/mpeg.
     */
    override fun getType(uri: Uri): String = when (table(uri)) {
        "images" -> "image/jpeg"
        "video" -> "video/mp4"
        else -> "audio/mpeg"
    }

    /** Opens the file that a row's _data names (content://media/external/images/media/3), read-only. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // The id from the last path segment is bound as an argument. A missing row, or a row with
        // null _data, ends in FileNotFoundException.
        val path = db.rawQuery("SELECT _data FROM ${table(uri)} WHERE _id = ?", arrayOf(uri.lastPathSegment)).use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * update and delete change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")

        /** The mappers of the media graph's registry (MediaComponentFactory), by list type. */
        fun registry(): CursorMapperRegistry = CursorMapperRegistry().apply {
            // Each list type gets a mapper with its own constructor argument. The four *_SONGS
            // types use app.media4's MediaItemMapper instead of app.media.cursor's.
            mappers = mapOf(
                Type.GALLERY_VIDEO to MediaItemMapper(3), Type.GALLERY_VIDEO_BUCKET to MediaItemMapper(2),
                Type.GALLERY_VIDEO_IN_BUCKET to Type10ItemMapper(3), Type.GALLERY_IMAGE to MediaItemMapper(1),
                Type.GALLERY_IMAGE_BUCKETS to MediaItemMapper(0), Type.GALLERY_IMAGE_IN_BUCKET to Type9ItemMapper(1),
                Type.GALLERY_AUDIO_SONG to MediaItemMapper(8), Type.GALLERY_AUDIO_PLAYLIST to MediaItemMapper(7),
                Type.GALLERY_AUDIO_GENRE to MediaItemMapper(6), Type.GALLERY_AUDIO_ARTIST to MediaItemMapper(5),
                Type.GALLERY_AUDIO_ALBUM to MediaItemMapper(4),
                Type.GALLERY_AUDIO_ALBUM_SONGS to app.media4.MediaItemMapper(0),
                Type.GALLERY_AUDIO_ARTIST_SONGS to app.media4.MediaItemMapper(1),
                Type.GALLERY_AUDIO_GENRE_SONGS to app.media4.MediaItemMapper(2),
                Type.GALLERY_AUDIO_PLAYLIST_SONGS to app.media4.MediaItemMapper(3)
            )
        }

        /** A list query of the media graph's shape. */
        fun query(uri: android.net.Uri, type: Type, vararg columns: String): MediaQuery =
            MediaQuery(uri, arrayOf(*columns), null, null, null, type, false)

        /**
         * Pages of 40 with no placeholders. The Host passed to the paging factory overrides
         * nothing.
         */
        fun dao(registry: CursorMapperRegistry = registry()): ContentResolverDao {
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            val factory = MediaStorePagingSourceFactory(resolver, registry, object : Host {})
            val config = PagedList.Config.Builder().setPageSize(40).setEnablePlaceholders(false).build()
            return ContentResolverDao(resolver, registry, factory, config)
        }

        fun repository(): MediaStoreRepository = MediaStoreRepository(dao(), MediaQueries())

        /**
         * Int and Long values keep their numeric type. Anything else, null included, is cast to
         * String? and stored as text, so other types fail the cast.
         */
        fun row(vararg pairs: Pair<String, Any?>): ContentValues = ContentValues().apply {
            for ((k, v) in pairs) {
                when (v) {
                    is Int -> put(k, v)
                    is Long -> put(k, v)
                    else -> put(k, v as String?)
                }
            }
        }
    }
}
