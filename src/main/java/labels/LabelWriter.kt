package labels

import app.label.model.Label
import app.label.model.MediaCount
import com.app.core.model.Item
import com.app.core.model.Type
import com.google.gson.Gson

/**
 * Keeps a label's media count (its json) in step with the items added to it.
 */
object LabelWriter {

    /** Adds the given items to the label's count of images, videos and songs. */
    @JvmStatic
    fun update(label: Label, items: List<Item>) {
        val gson = Gson()
        val count = gson.fromJson(label.json, MediaCount::class.java) ?: MediaCount()
        for (item in items) {
            when (item.type) {
                Type.GALLERY_IMAGE.ordinal, Type.GALLERY_IMAGE_IN_BUCKET.ordinal, Type.FACEBOOK_IMAGE.ordinal ->
                    count.images++
                Type.GALLERY_VIDEO.ordinal, Type.GALLERY_VIDEO_IN_BUCKET.ordinal, Type.FACEBOOK_VIDEO.ordinal ->
                    count.videos++
                Type.GALLERY_AUDIO_SONG.ordinal, Type.GALLERY_AUDIO_ALBUM_SONGS.ordinal,
                Type.GALLERY_AUDIO_ARTIST_SONGS.ordinal, Type.GALLERY_AUDIO_GENRE_SONGS.ordinal,
                Type.GALLERY_AUDIO_PLAYLIST_SONGS.ordinal -> count.music++
            }
        }
        label.json = gson.toJson(count)
    }
}
