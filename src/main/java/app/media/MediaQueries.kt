/*
 * Builds MediaStore content queries for gallery images, videos and audio lists, each packaged as a
 * MediaQuery tagged with a Type. The companion's createQuery picks a projection, a selection over
 * the given id, a date-added sort order and a content URI for each Type, switching the URI and
 * paging form by SDK level, and returns null for a Type it does not handle. Instance methods
 * either forward to that builder or look up a prepared query in the queries map, which must be
 * assigned before any lookup.
 */
package app.media

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore
import com.app.core.model.Type

class MediaQueries {
    /**
     * Must be assigned before getQuery, queryForType or create runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var queries: MutableMap<Type, MediaQuery>

    fun getQuery(type: Type): MediaQuery {
        // A Type with no entry in the map makes the !! throw NullPointerException instead of
        // returning null.
        return queries[type]!!
    }

    /** The call forms the screens use. */
    fun queryForType(type: Type): MediaQuery = getQuery(type)

    fun create(type: Type): MediaQuery = getQuery(type)

    /**
     * Forwards to the companion builder, so it ignores the queries map and returns null for
     * unhandled Types.
     */
    fun createQuery(id: String, type: Type): MediaQuery? = Companion.createQuery(id, type)

    companion object {
        /** The query's other name. */
        fun createQueryByIdWithType(id: String, type: Type): MediaQuery? = createQuery(id, type)

        // Up to API 29 the paging placeholders {limit} and {offset} travel in the sort order
        fun createQuery(id: String, type: Type): MediaQuery? {
            when (type) {
                Type.GALLERY_IMAGE_IN_BUCKET -> {
                    val projection = arrayOf("_id", "title", "_display_name", "bucket_display_name", "bucket_id", "date_added")
                    // The id string is pasted unquoted into the IN list, so an id of "3,8" yields
                    // bucket_id IN (3,8) and matches either bucket.
                    val selection = MediaStore.Images.Media.BUCKET_ID + " IN (" + id + ")"
                    // This test is strictly greater than Q while the URI test below is at least Q,
                    // so API 29 gets the volume URI together with the LIMIT/OFFSET sort string,
                    // and API 30 gets plain date_added DESC.
                    val sortOrder = if (SDK_INT > Build.VERSION_CODES.Q) MediaStore.Images.Media.DATE_ADDED + " DESC" else MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT {limit} OFFSET {offset}"

                    // From Q on, the URI comes from the named external volume; earlier levels use
                    // the fixed external constant.
                    val uri = if (SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    return MediaQuery(uri, projection, selection, sortOrder, type = Type.GALLERY_IMAGE_IN_BUCKET)
                }
                Type.GALLERY_VIDEO_IN_BUCKET -> {
                    val projection = arrayOf("_id", "title", "duration", "_display_name", "album", "bucket_id",
                        "bucket_display_name", "description", "date_added")
                    val selection = MediaStore.Video.Media.BUCKET_ID + " IN (" + id + ")"
                    val sortOrder = if (SDK_INT > Build.VERSION_CODES.Q) MediaStore.Video.Media.DATE_ADDED + " DESC" else MediaStore.Video.Media.DATE_ADDED + " DESC LIMIT {limit} OFFSET {offset}"

                    val uri = if (SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                    } else {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    return MediaQuery(uri, projection, selection, sortOrder, type = Type.GALLERY_VIDEO_IN_BUCKET)
                }
                Type.GALLERY_AUDIO_ALBUM_SONGS -> {
                    val projection = arrayOf("_id", "_display_name", "title", "duration", "artist", "album_id")
                    // Only rows flagged is_music = 1 are kept, so other audio in the album is left
                    // out.
                    val selection = "is_music = 1 AND " + MediaStore.Audio.Media.ALBUM_ID + " IN (" + id + ")"
                    val sortOrder = if (SDK_INT > Build.VERSION_CODES.Q) MediaStore.Audio.Media.DATE_ADDED + " DESC" else MediaStore.Audio.Media.DATE_ADDED + " DESC LIMIT {limit} OFFSET {offset}"

                    val uri = if (SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                    } else {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    return MediaQuery(uri, projection, selection, sortOrder, type = Type.GALLERY_AUDIO_ALBUM_SONGS)
                }
                Type.GALLERY_AUDIO_ARTIST_SONGS -> {
                    val projection = arrayOf("_id", "_display_name", "title", "duration", "artist", "artist_id")
                    // Unlike the album, genre and playlist cases, this one does not filter on
                    // is_music.
                    val selection = MediaStore.Audio.AudioColumns.ARTIST_ID + " IN (" + id + ")"
                    val sortOrder = if (SDK_INT > Build.VERSION_CODES.Q) MediaStore.Audio.Media.DATE_ADDED + " DESC" else MediaStore.Audio.Media.DATE_ADDED + " DESC LIMIT {limit} OFFSET {offset}"

                    val uri = if (SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                    } else {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    return MediaQuery(uri, projection, selection, sortOrder, type = Type.GALLERY_AUDIO_ARTIST_SONGS)
                }
                Type.GALLERY_AUDIO_GENRE -> {
                    val projection = arrayOf("_id", "name")
                    val uri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI
                    // Lists every genre: the id is ignored, and there is no selection, no sort
                    // order and no SDK switch.
                    return MediaQuery(uri, projection, selection = null, sortOrder = null, type = Type.GALLERY_AUDIO_GENRE)
                }
                Type.GALLERY_AUDIO_GENRE_SONGS -> {
                    val projection = arrayOf("_id", "_display_name", "title", "duration", "artist", "genre_id")
                    val selection = "is_music = 1 AND " + MediaStore.Audio.AudioColumns.GENRE_ID + " IN (" + id + ")"
                    val sortOrder = if (SDK_INT > Build.VERSION_CODES.Q) MediaStore.Audio.Media.DATE_ADDED + " DESC" else MediaStore.Audio.Media.DATE_ADDED + " DESC LIMIT {limit} OFFSET {offset}"

                    // toLong() needs a single number, so a list such as "4,9" that the IN clause
                    // would accept throws NumberFormatException here; for "4" the URI already
                    // scopes rows to genre 4 and the selection repeats it.
                    val uri = MediaStore.Audio.Genres.Members.getContentUri(MediaStore.VOLUME_EXTERNAL, id.toLong())
                    return MediaQuery(uri, projection, selection, sortOrder, type = Type.GALLERY_AUDIO_GENRE_SONGS)
                }
                Type.GALLERY_AUDIO_PLAYLIST_SONGS -> {
                    val projection = arrayOf("_id", "_display_name", "title", "duration", "artist", "playlist_id")
                    val selection = "is_music = 1 AND " + MediaStore.Audio.Playlists.Members.PLAYLIST_ID + " IN (" + id + ")"
                    val sortOrder = if (SDK_INT > Build.VERSION_CODES.Q) MediaStore.Audio.Media.DATE_ADDED + " DESC" else MediaStore.Audio.Media.DATE_ADDED + " DESC LIMIT {limit} OFFSET {offset}"

                    // The same single-number rule holds: the playlist id forms the members URI and
                    // also fills the playlist_id selection.
                    val uri = MediaStore.Audio.Playlists.Members.getContentUri(MediaStore.VOLUME_EXTERNAL, id.toLong())
                    return MediaQuery(uri, projection, selection, sortOrder, type = Type.GALLERY_AUDIO_PLAYLIST_SONGS)
                }
                else -> {
                    return null
                }
            }
        }
    }
}
