package mapper

import android.content.Context
import com.app.core.model.Item
import com.app.core.server.MediaStreamingServer
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import java.io.File
import java.net.URLConnection

/**
 * Maps an item to the MediaInfo the receiver loads: its file is served by the local media server.
 */
object MediaInfoMapper {

    /**
     * The MIME type the receiver gets for the item, from its file name, else from its type. Null
     * for items that are no photo, video or song (folders, labels, ads).
     */
    @JvmStatic
    fun contentTypeOf(item: Item): String? {
        val kind = when (item.type) {
            0, 9, 15 -> "image"
            1, 10, 16 -> "video"
            2, 11, 12, 13, 14 -> "audio"
            else -> return null
        }
        val guessed = item.path?.let { URLConnection.guessContentTypeFromName(File(it).name) }
        if (guessed != null && guessed.startsWith(kind)) return guessed
        return when (kind) {
            "image" -> "image/jpeg"
            "video" -> "video/mp4"
            else -> "audio/mpeg"
        }
    }

    /**
     * Null when the item cannot be cast: no castable type, no file path, or no running media
     * server.
     */
    @JvmStatic
    fun toMediaInfo(context: Context, item: Item): MediaInfo? {
        val contentType = contentTypeOf(item) ?: return null
        val path = item.path
        if (path.isNullOrEmpty()) return null
        val server = MediaStreamingServer.instance ?: return null
        val url = server.urlFor(path) ?: return null
        val metadata = MediaMetadata(
            when {
                contentType.startsWith("image") -> MediaMetadata.MEDIA_TYPE_PHOTO
                contentType.startsWith("video") -> MediaMetadata.MEDIA_TYPE_MOVIE
                else -> MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
            }
        )
        metadata.putString(MediaMetadata.KEY_TITLE, item.name ?: "")
        item.description?.let { metadata.putString(MediaMetadata.KEY_SUBTITLE, it) }
        val duration = item.duration?.toLongOrNull()
        val builder = MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(contentType)
            .setMetadata(metadata)
        if (duration != null && duration > 0) builder.setStreamDuration(duration)
        return builder.build()
    }
}
