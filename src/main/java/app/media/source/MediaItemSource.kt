/*
 * Builds lists of `Item` records for a `MediaQuery` by choosing a loader from `query.type`: image,
 * video and audio-song loaders read entries from a `JSONArray`, while `buildPlaceholderItems`
 * makes synthetic items with no JSON. `queryItems` is the main dispatcher; `queryPage` and
 * `queryByName` forward to it, and `createPager` has its own wider dispatch whose list is passed
 * to `FrameTracing.wrap`. The class holds no fields, so calls share no state and can come in any
 * order. Every produced item uses the loop index as its `id`, and the index as a string for
 * `dateTaken`.
 */
package app.media.source

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.media.MediaQuery
import app.media.contract.MediaDataSource
import com.app.core.model.Item
import com.app.core.model.Type
import com.bumptech.glide.d_2
import org.json.JSONArray
import org.json.JSONObject
import t6.FrameTracing

/**
 * Implements `MediaDataSource` with no constructor arguments, so each instance behaves the same.
 */
class MediaItemSource : MediaDataSource {

    /**
     * Type groups are tested in order and the first match wins; any type not listed, including
     * `GALLERY_IMAGE_IN_BUCKET` and `GALLERY_VIDEO_IN_BUCKET`, falls through to the placeholder
     * builder.
     */
    override fun queryItems(query: MediaQuery): ArrayList<Item> {
        return when {
            arrayOf(Type.GALLERY_IMAGE, Type.GALLERY_IMAGE_BUCKETS).contains(query.type) -> loadImageItems(query)
            arrayOf(Type.GALLERY_VIDEO, Type.GALLERY_VIDEO_BUCKET).contains(query.type) -> loadVideoItems(query)
            // All five song-list types give the same list, because `loadAudioSongItems` takes no
            // query and cannot tell them apart.
            query.type == Type.GALLERY_AUDIO_SONG -> loadAudioSongItems()
            query.type == Type.GALLERY_AUDIO_ALBUM_SONGS -> loadAudioSongItems()
            query.type == Type.GALLERY_AUDIO_ARTIST_SONGS -> loadAudioSongItems()
            query.type == Type.GALLERY_AUDIO_GENRE_SONGS -> loadAudioSongItems()
            query.type == Type.GALLERY_AUDIO_PLAYLIST_SONGS -> loadAudioSongItems()
            else -> buildPlaceholderItems(query)
        }
    }

    /**
     * The `uris` argument is never read, so the result does not depend on which URIs are passed.
     */
    override fun queryByUris(uris: ArrayList<Uri>): ArrayList<Item> =
        buildPlaceholderItems(d_2.T())

    /**
     * `currentIndex` and `maxPosition` are ignored, so every page is the full list that
     * `queryItems` returns for the query.
     */
    override fun queryPage(query: MediaQuery, currentIndex: Int, maxPosition: Int): ArrayList<Item> =
        queryItems(query)

    override fun queryByName(query: MediaQuery): ArrayList<Item> =
        queryItems(query)

    /**
     * Covers more types than `queryItems`: bucket-content types and the album, artist, genre and
     * playlist listings are built here, and only unmatched types fall back to placeholders.
     */
    override fun createPager(query: MediaQuery): LiveData<PagedList<Item>> {
        return FrameTracing(19).wrap(40,when (query.type) {
            Type.GALLERY_IMAGE -> loadImageItems(query)
            Type.GALLERY_VIDEO -> loadVideoItems(query)
            Type.GALLERY_IMAGE_BUCKETS -> loadImageItems(query)
            Type.GALLERY_VIDEO_BUCKET -> loadVideoItems(query)
            Type.GALLERY_IMAGE_IN_BUCKET -> loadImageItems(query)
            Type.GALLERY_VIDEO_IN_BUCKET -> loadVideoItems(query)
            Type.GALLERY_AUDIO_SONG -> loadAudioSongItems()
            Type.GALLERY_AUDIO_ARTIST_SONGS -> loadAudioSongItems()
            Type.GALLERY_AUDIO_ALBUM_SONGS -> loadAudioSongItems()
            Type.GALLERY_AUDIO_GENRE_SONGS -> loadAudioSongItems()
            Type.GALLERY_AUDIO_PLAYLIST_SONGS -> loadAudioSongItems()
            // Album rows: 7 entries (indices 0..6) with `_type` 3, taking `albumName`,
            // `totalSongs` and `imagePath` from each JSON object.
            Type.GALLERY_AUDIO_ALBUM -> {
                val list = ArrayList<Item>()
                val jsonArray = JSONArray(null as String?)
                for (i in 0..6) {
                    val obj = jsonArray.get(i) as JSONObject
                    val albumName = obj.getString("albumName")
                    val totalSongs = obj.getString("totalSongs")
                    // The local `name` goes into `fileName`, and the local `fileName` (the bare
                    // index) goes into `dateTaken`; for i = 3 these are "File Name 3" and "3", and
                    // `length` becomes "00:3".
                    val name = "File Name $i"
                    val fileName = i.toString()
                    val time = "00:$i"
                    val imagePath = obj.getString("imagePath")
                    list.add(
                        Item(
                            id = i.toLong(),
                            title = albumName,
                            fileName = name,
                            dateTaken = fileName,
                            length = time,
                            _type = 3,
                            totalSongs = totalSongs,
                            path = imagePath
                        )
                    )
                }
                list
            }

            // Artist rows: 7 entries with `_type` 4, titled from `artistName` and without a
            // `totalSongs` value.
            Type.GALLERY_AUDIO_ARTIST -> {
                val list = ArrayList<Item>()
                val jsonArray = JSONArray(null as String?)
                for (i in 0..6) {
                    val obj = jsonArray.get(i) as JSONObject
                    val artistName = obj.getString("artistName")
                    val name = "File Name $i"
                    val fileName = i.toString()
                    val time = "00:$i"
                    val imagePath = obj.getString("imagePath")
                    list.add(
                        Item(
                            id = i.toLong(),
                            title = artistName,
                            fileName = name,
                            dateTaken = fileName,
                            length = time,
                            _type = 4,
                            path = imagePath
                        )
                    )
                }
                list
            }

            // Genre rows use the range 0..11, so this list has 12 entries, unlike the 7 in the
            // other listing branches; `_type` is 5.
            Type.GALLERY_AUDIO_GENRE -> {
                val list = ArrayList<Item>()
                val jsonArray = JSONArray(null as String?)
                for (i in 0..11) {
                    val obj = jsonArray.get(i) as JSONObject
                    val genreName = obj.getString("genreName")
                    val name = "File Name $i"
                    val fileName = i.toString()
                    val time = "00:$i"
                    val imagePath = obj.getString("imagePath")
                    list.add(
                        Item(
                            id = i.toLong(),
                            title = genreName,
                            fileName = name,
                            dateTaken = fileName,
                            length = time,
                            _type = 5,
                            path = imagePath
                        )
                    )
                }
                list
            }

            // Playlist rows: 7 entries with `_type` 6, titled from `playListName`.
            Type.GALLERY_AUDIO_PLAYLIST -> {
                val list = ArrayList<Item>()
                val jsonArray = JSONArray(null as String?)
                for (i in 0..6) {
                    val obj = jsonArray.get(i) as JSONObject
                    val playListName = obj.getString("playListName")
                    val name = "File Name $i"
                    val fileName = i.toString()
                    val time = "00:$i"
                    val imagePath = obj.getString("imagePath")
                    list.add(
                        Item(
                            id = i.toLong(),
                            title = playListName,
                            fileName = name,
                            dateTaken = fileName,
                            length = time,
                            _type = 6,
                            path = imagePath
                        )
                    )
                }
                list
            }

            else -> buildPlaceholderItems(query)
        })

    }

    /**
     * Builds image items; the type code decides both `_type` and how many rows are read.
     */
    fun loadImageItems(query: MediaQuery): ArrayList<Item> {
        // Image types without their own branch, such as `GALLERY_IMAGE` and
        // `GALLERY_IMAGE_IN_BUCKET`, reach `else` and get code 0.
        val type = when (query.type) {
            Type.GALLERY_VIDEO -> 1
            Type.GALLERY_VIDEO_BUCKET -> 8
            Type.GALLERY_IMAGE_BUCKETS -> 7
            Type.GALLERY_AUDIO_SONG -> 2
            Type.GALLERY_AUDIO_ALBUM -> 3
            Type.GALLERY_AUDIO_ARTIST -> 4
            Type.GALLERY_AUDIO_GENRE -> 5
            Type.GALLERY_AUDIO_PLAYLIST -> 6
            else -> 0
        }
        val list = ArrayList<Item>()
        val jsonArray = JSONArray(null as String?)
        // The range is inclusive: bucket codes 7 and 8 read indices 0..20 (21 items), and all
        // other codes read 0..34 (35 items); `size` is set to the index as well.
        val max = if (intArrayOf(7, 8).contains(type)) 20 else 34
        for (i in 0..max) {
            val obj = jsonArray.get(i) as JSONObject
            val name = obj.getString("fileName")
            val fileName = "File Name $i"
            val dateTaken = i.toString()
            val path = obj.getString("path")
            list.add(
                Item(
                    id = i.toLong(),
                    title = name,
                    fileName = fileName,
                    dateTaken = dateTaken,
                    _type = type,
                    path = path,
                    size = i
                )
            )
        }
        return list
    }

    /**
     * Always yields 10 song items (indices 0..9) with `_type` 2, whatever query led here.
     */
    fun loadAudioSongItems(): ArrayList<Item> {
        val list = ArrayList<Item>()
        val jsonArray = JSONArray(null as String?)
        for (i in 0..9) {
            val obj = jsonArray.get(i) as JSONObject
            val name = obj.getString("fileName")
            val fileName = "File Name $i"
            // The JSON `artistName` is stored in the item's `totalSongs` field.
            val qualityName = obj.getString("artistName")
            val dateTaken = i.toString()
            val time = "00:$i"
            val path = obj.getString("path")
            list.add(
                Item(
                    id = i.toLong(),
                    title = name,
                    fileName = fileName,
                    dateTaken = dateTaken,
                    length = time,
                    _type = 2,
                    totalSongs = qualityName,
                    path = path,
                    size = i
                )
            )
        }
        return list
    }

    /**
     * Differs from `loadImageItems` in its fallback code (1 instead of 0) and in reading `length`
     * from JSON instead of leaving it unset.
     */
    fun loadVideoItems(query: MediaQuery): ArrayList<Item> {
        // `GALLERY_VIDEO` and `GALLERY_VIDEO_IN_BUCKET` have no branch here and reach `else`, so
        // both get code 1; `GALLERY_VIDEO_BUCKET` gets 8 and therefore the shorter 21-row range.
        val type = when (query.type) {
            Type.GALLERY_VIDEO_BUCKET -> 8
            Type.GALLERY_IMAGE_BUCKETS -> 7
            Type.GALLERY_IMAGE -> 0
            Type.GALLERY_AUDIO_SONG -> 2
            Type.GALLERY_AUDIO_ALBUM -> 3
            Type.GALLERY_AUDIO_ARTIST -> 4
            Type.GALLERY_AUDIO_GENRE -> 5
            Type.GALLERY_AUDIO_PLAYLIST -> 6
            else -> 1
        }
        val list = ArrayList<Item>()
        val jsonArray = JSONArray(null as String?)
        val max = if (intArrayOf(7, 8).contains(type)) 20 else 34
        for (i in 0..max) {
            val obj = jsonArray.get(i) as JSONObject
            val name = obj.getString("fileName")
            val fileName = "File Name $i"
            val dateTaken = i.toString()
            val length = obj.getString("length")
            val path = obj.getString("path")
            list.add(
                Item(
                    id = i.toLong(),
                    title = name,
                    fileName = fileName,
                    dateTaken = dateTaken,
                    length = length,
                    _type = type,
                    path = path,
                    size = i
                )
            )
        }
        return list
    }

    companion object {
        /**
         * Lives in the companion object so it can be called without an instance; it reads no JSON,
         * and every text field comes from the index.
         */
        fun buildPlaceholderItems(query: MediaQuery): ArrayList<Item> {
            val type = when (query.type) {
                Type.GALLERY_VIDEO_BUCKET -> 8
                Type.GALLERY_IMAGE_BUCKETS -> 7
                Type.GALLERY_IMAGE -> 0
                Type.GALLERY_AUDIO_SONG -> 2
                Type.GALLERY_AUDIO_ALBUM -> 3
                Type.GALLERY_AUDIO_ARTIST -> 4
                Type.GALLERY_AUDIO_GENRE -> 5
                Type.GALLERY_AUDIO_PLAYLIST -> 6
                else -> 1
            }
            val list = ArrayList<Item>()
            // Non-bucket types get indices 0..200, which is 201 items; bucket codes 7 and 8 get
            // 21. For example, `GALLERY_AUDIO_ALBUM` maps to code 3 and gives 201 rows, each
            // titled "Name i" with length "00:i".
            val max = if (intArrayOf(7, 8).contains(type)) 20 else 200
            for (i in 0..max) {
                list.add(
                    Item(
                        id = i.toLong(),
                        title = "Name $i",
                        fileName = "File Name $i",
                        dateTaken = "$i",
                        length = "00:$i",
                        _type = type,
                        path = ""
                    )
                )
            }
            return list
        }
    }
}
