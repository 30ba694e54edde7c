package com.bumptech.glide

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.media.MediaQuery
import com.app.core.model.Type

/** The app's query of the phone's videos, newest first, as the gallery's video list reads it. */
object d_2 {

    @JvmStatic
    fun T(): MediaQuery {
        val sdk = Build.VERSION.SDK_INT
        val columns = arrayListOf("_id", "title", "_display_name", "bucket_id", "bucket_display_name", "date_added", "duration")
        // relative_path exists from API 29 (Q); below Q the paging bounds travel in the sort string.
        if (sdk >= Build.VERSION_CODES.Q) {
            columns.add("relative_path")
        }
        val sort = if (sdk >= Build.VERSION_CODES.Q) "date_added DESC"
        else "date_added DESC LIMIT {limit} OFFSET {offset}"
        val uri: Uri = if (sdk >= Build.VERSION_CODES.Q)
            MediaStore.Video.Media.getContentUri("external")
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return MediaQuery(uri, columns.toTypedArray(), null, sort, Type.GALLERY_VIDEO)
    }
}
