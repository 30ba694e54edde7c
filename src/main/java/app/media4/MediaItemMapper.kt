/*
 * Turns one row of a MediaStore audio cursor into an Item: buildItem reads the track's id, display
 * name, duration and artist and builds its content URI, then map stamps the row with a source id
 * and type code chosen by kind. Neither method moves the cursor, so it must already sit on the row
 * to read.
 */
package app.media4

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.app.core.model.Item
import mapper.CursorMapper
import app.util.ListUtils

/**
 * 单一 CursorMapper，按 kind 区分来源。
 *
 * kind 常量：0=Album 1=Artist 2=Genre 3=Playlist
 */
class MediaItemMapper(val kind: Int) : CursorMapper {

    @SuppressLint("Range")
    override fun map(cursor: Cursor, uri: Uri): Item {
        val item = buildItem(cursor, uri)
        // Any kind other than 0, 1 or 2 falls to the playlist branch, so kind 7 yields type 14;
        // each branch reads its id as an Int and stores it as a decimal string.
        return when (kind) {
            0 -> item.apply { sourceId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)).toString(); type = 11 }
            // Artist and genre ids are read by literal column names, so the cursor's projection
            // must include artist_id or genre_id for kinds 1 and 2.
            1 -> item.apply { sourceId = cursor.getInt(cursor.getColumnIndex("artist_id")).toString(); type = 12 }
            2 -> item.apply { sourceId = cursor.getInt(cursor.getColumnIndex("genre_id")).toString(); type = 13 }
            else -> item.apply { sourceId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.PLAYLIST_ID)).toString(); type = 14 }
        }
    }

    @SuppressLint("Range")
    fun buildItem(cursor: Cursor, uri: Uri): Item {
        val idCol       = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
        val displayCol  = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
        val titleCol    = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
        val durationCol = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
        val artistCol   = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)

        val id      = cursor.getLong(idCol)
        val name    = ListUtils.normalizeName(cursor.getString(displayCol))
        val time    = ListUtils.formatDuration(cursor.getLong(durationCol))
        val artist  = cursor.getString(artistCol)
        // The id is appended to the external audio collection URI, so id 42 gives that URI ending
        // in /42; the same string fills three Item fields.
        val curi    = ContentUris.withAppendedId(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            cursor.getLong(idCol)
        ).toString()

        // 显示名同时用作名称与标题
        return Item(id, name,
            name, "",
            false, "",
            time, 2,
            1, "",
            artist, curi,
            curi, curi,
            1, 0L,
            ""
        )
    }
}
