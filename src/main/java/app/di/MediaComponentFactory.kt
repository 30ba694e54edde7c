/*
 * A provider that builds its value on each get(), picked by the selector passed in. Selector 6
 * builds a CursorMapperRegistry that maps each gallery Type to a cursor mapper. Selector 7 builds
 * a MediaQueries that maps part of those Types to a MediaStore query. Selector 5 repeats the
 * config steps of AppComponent2.musicUtils. The other selectors give a new plain object, or the
 * FirebaseRemoteConfig instance for selector 3.
 */
package app.di

import A0.O_2
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.ViewModelStore
import app.cast.queue.QueueRepository
import app.cast.queue.QueueStateHolder
import app.media.MediaQueries
import app.media.MediaQuery
import app.media.contract.CursorMapperRegistry
import app.media.cursor.MediaItemMapper
import app.media.cursor.Type10ItemMapper
import app.media.cursor.Type9ItemMapper
import app.media4.MediaItemMapper as SongItemMapper
import app.media.source.MediaItemSource
import app.module.DataModule
import app.ui.items.ViewHolderFactory
import com.app.core.model.Type
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import factory.ValueFactory

/**
 * Provides media related singletons; [selector] picks which one.
 */
class MediaComponentFactory(@JvmField val module: DataModule, @JvmField val selector: Int) : ValueFactory<Any> {

    override fun get(): Any = when (selector) {
        0 -> MediaItemSource()
        1 -> {
            val queueRepository = QueueRepository()
            val config = O_2()
            config.e = false
            config.c(8)
            config.a()
            queueRepository
        }
        2 -> {
            val queueStateHolder = QueueStateHolder()
            ViewModelStore()
            queueStateHolder
        }
        // getInstance returns the FirebaseRemoteConfig of the default Firebase app, so this branch
        // gives the same shared object on every call rather than a new one.
        3 -> {
            val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig
        }
        4 -> Gson()
        // These are the same steps as the builder in AppComponent2.musicUtils, and here the result
        // of a() is the value returned.
        5 -> {
            val config = O_2()
            config.c = 40
            config.c(40)
            config.e = false
            config.a()
        }
        6 -> {
            // LinkedHashMap keeps the Types in the order they are inserted, and the registry
            // stores this map as its mappers. The same mapper class appears under several Types,
            // each time with its own integer.
            val map = LinkedHashMap<Type, Any>()
            map[Type.GALLERY_VIDEO] = MediaItemMapper(3)
            map[Type.GALLERY_VIDEO_BUCKET] = MediaItemMapper(2)
            map[Type.GALLERY_VIDEO_IN_BUCKET] = Type10ItemMapper(3)
            map[Type.GALLERY_IMAGE] = MediaItemMapper(1)
            map[Type.GALLERY_IMAGE_BUCKETS] = MediaItemMapper(0)
            map[Type.GALLERY_IMAGE_IN_BUCKET] = Type9ItemMapper(1)
            map[Type.GALLERY_AUDIO_SONG] = MediaItemMapper(8)
            map[Type.GALLERY_AUDIO_PLAYLIST] = MediaItemMapper(7)
            map[Type.GALLERY_AUDIO_PLAYLIST_SONGS] = SongItemMapper(3)
            map[Type.GALLERY_AUDIO_GENRE] = MediaItemMapper(6)
            map[Type.GALLERY_AUDIO_GENRE_SONGS] = SongItemMapper(2)
            map[Type.GALLERY_AUDIO_ARTIST] = MediaItemMapper(5)
            map[Type.GALLERY_AUDIO_ARTIST_SONGS] = SongItemMapper(1)
            map[Type.GALLERY_AUDIO_ALBUM] = MediaItemMapper(4)
            map[Type.GALLERY_AUDIO_ALBUM_SONGS] = SongItemMapper(0)
            val registry = CursorMapperRegistry()
            registry.mappers = map
            registry
        }
        7 -> {
            // The keys here are a subset of selector 6's Types. There are no entries for
            // video-in-bucket, image-in-bucket or the playlist, genre, artist and album song
            // lists, so looking up one of those Types in this map returns null.
            val map = LinkedHashMap<Type, MediaQuery>()
            map[Type.GALLERY_VIDEO] = com.bumptech.glide.d_2.T()
            val sdk = Build.VERSION.SDK_INT

            val imageColumns = arrayListOf(
                "_id",
                "title",
                "_display_name",
                "bucket_id",
                "bucket_display_name",
                "date_added"
            )
            // The relative_path column is requested only from Android Q (API 29), the level at
            // which MediaStore added that column.
            if (sdk >= Build.VERSION_CODES.Q) {
                imageColumns.add("relative_path")
            }
            // Below Q the sort string carries {limit} and {offset} placeholders: for example, API
            // 28 gives "date_added DESC LIMIT {limit} OFFSET {offset}", while API 29 gives just
            // "date_added DESC".
            val imageSort = if (sdk >= Build.VERSION_CODES.Q) "date_added DESC"
            else "date_added DESC LIMIT {limit} OFFSET {offset}"
            val imageUri: Uri = if (sdk >= Build.VERSION_CODES.Q)
                MediaStore.Images.Media.getContentUri("external")
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            map[Type.GALLERY_IMAGE] =
                MediaQuery(imageUri, imageColumns.toTypedArray(), null, imageSort, Type.GALLERY_IMAGE)

            val songColumns = arrayOf(
                "_id",
                "title",
                "duration",
                "_display_name",
                "album",
                "artist",
                "is_music",
                "date_added"
            )
            val songSort = if (sdk >= Build.VERSION_CODES.Q)
                "date_added DESC"
            else
                "date_added DESC LIMIT {limit} OFFSET {offset}"
            val songUri: Uri = if (sdk >= Build.VERSION_CODES.Q)
                MediaStore.Audio.Media.getContentUri("external")
            else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // Only the songs query has a selection, "is_music = 1", so audio rows not flagged as
            // music are left out.
            map[Type.GALLERY_AUDIO_SONG] = MediaQuery(
                songUri, songColumns, "is_music = 1", null, songSort, Type.GALLERY_AUDIO_SONG, false
            )

            val playlistColumns = arrayOf("_id", "name")
            val playlistSort = if (sdk > Build.VERSION_CODES.Q)
                "name DESC"
            else
                "name DESC LIMIT {limit} OFFSET {offset}"
            val playlistUri: Uri = if (sdk >= Build.VERSION_CODES.Q)
                MediaStore.Audio.Playlists.getContentUri("external")
            else MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI
            map[Type.GALLERY_AUDIO_PLAYLIST] = MediaQuery(
                playlistUri, playlistColumns, null, null, playlistSort, Type.GALLERY_AUDIO_PLAYLIST, false
            )

            val genreColumns = arrayOf("_id", "name")
            val genreSort = if (sdk > Build.VERSION_CODES.Q)
                "name DESC"
            else
                "name DESC LIMIT {limit} OFFSET {offset}"
            val genreUri: Uri = if (sdk >= Build.VERSION_CODES.Q)
                MediaStore.Audio.Genres.getContentUri("external")
            else MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI
            map[Type.GALLERY_AUDIO_GENRE] = MediaQuery(
                genreUri, genreColumns, null, null, genreSort, Type.GALLERY_AUDIO_GENRE, false
            )

            // The artist query reads the audio media table rather than an artists table, and
            // selects the artist and album ids of each row.
            val artistColumns = arrayOf("_id", "artist_id", "artist", "album_id")
            val artistSort = if (sdk > Build.VERSION_CODES.Q) "artist DESC" else "artist DESC LIMIT {limit} OFFSET {offset}"
            val artistUri: Uri = if (sdk >= Build.VERSION_CODES.Q)
                MediaStore.Audio.Media.getContentUri("external")
            else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            map[Type.GALLERY_AUDIO_ARTIST] = MediaQuery(
                artistUri, artistColumns, null, null, artistSort, Type.GALLERY_AUDIO_ARTIST, false
            )

            val albumColumns = arrayOf("_id", "album", "numsongs")
            val albumSort = if (sdk > Build.VERSION_CODES.Q)
                "album DESC"
            else
                "album DESC LIMIT {limit} OFFSET {offset}"
            val albumUri: Uri = if (sdk >= Build.VERSION_CODES.Q)
                MediaStore.Audio.Albums.getContentUri("external")
            else MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
            map[Type.GALLERY_AUDIO_ALBUM] = MediaQuery(
                albumUri, albumColumns, null, null, albumSort, Type.GALLERY_AUDIO_ALBUM, false
            )

            // The video and image bucket queries read the media tables themselves and select the
            // bucket id and display name of each row.
            val videoBucketColumns = arrayOf("_id", "bucket_id", "bucket_display_name")
            val videoBucketSort = if (sdk > Build.VERSION_CODES.Q)
                "bucket_display_name DESC"
            else
                "bucket_display_name DESC LIMIT {limit} OFFSET {offset}"
            val videoBucketUri: Uri = if (sdk >= Build.VERSION_CODES.Q)
                MediaStore.Video.Media.getContentUri("external")
            else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            map[Type.GALLERY_VIDEO_BUCKET] = MediaQuery(
                videoBucketUri, videoBucketColumns, null, null, videoBucketSort, Type.GALLERY_VIDEO_BUCKET, false
            )

            val imageBucketColumns = arrayOf("_id", "bucket_id", "bucket_display_name")
            val imageBucketSort = if (sdk > Build.VERSION_CODES.Q)
                "bucket_display_name DESC"
            else
                "bucket_display_name DESC LIMIT {limit} OFFSET {offset}"
            val imageBucketUri: Uri = if (sdk >= Build.VERSION_CODES.Q)
                MediaStore.Images.Media.getContentUri("external")
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            map[Type.GALLERY_IMAGE_BUCKETS] = MediaQuery(
                imageBucketUri, imageBucketColumns, null, null, imageBucketSort, Type.GALLERY_IMAGE_BUCKETS, false
            )

            // MediaQueries stores this map as its queries, and each get() builds a new map and a
            // new MediaQueries.
            val mediaQueries = MediaQueries()
            mediaQueries.queries = map
            mediaQueries
        }
        else -> ViewHolderFactory()
    }
}
