package com.bumptech.glide

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.media.MediaQuery
import com.app.core.model.Type

/**
 * The program's media helpers under their shrunk name: the video list query and the playlist
 * cover lookup.
 */
object d_2 {

    /** All videos, newest first; below Q the paging bounds travel in the sort order. */
    @JvmStatic
    fun T(): MediaQuery {
        val sdk = Build.VERSION.SDK_INT
        val columns = arrayListOf("_id", "title", "_display_name", "bucket_id", "bucket_display_name", "date_added", "duration")
        if (sdk >= Build.VERSION_CODES.Q) {
            columns.add("relative_path")
        }
        val sort = if (sdk >= Build.VERSION_CODES.Q) "date_added DESC" else "date_added DESC LIMIT {limit} OFFSET {offset}"
        val uri: Uri = if (sdk >= Build.VERSION_CODES.Q) MediaStore.Video.Media.getContentUri("external")
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return MediaQuery(uri, columns.toTypedArray(), null, sort, Type.GALLERY_VIDEO)
    }

    /** The album art of a playlist's first song, or "" for an empty playlist. */
    @JvmStatic
    fun B(resolver: ContentResolver, playlistId: Long): String {
        val members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId)
        resolver.query(members, arrayOf("album_id"), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val albumArt = Uri.parse("content://media/external/audio/albumart")
                return ContentUris.withAppendedId(albumArt, cursor.getLong(0)).toString()
            }
        }
        return ""
    }
}
