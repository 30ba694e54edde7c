package app.ui.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.actionmode.ItemActionHandler
import app.gallery.adapter.GalleryItemViewHolder
import app.gallery.adapter.ItemViewHolder
import app.gallery.ui.MediaViewHolder
import app.gallery.ui.VideoAdHolder
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type

/**
 * Builds the grid row holder of a view type: ad slots get the native ad holder, videos (a folder's
 * videos too) the video thumbnail row with its duration, songs (a group's songs too) and albums a
 * named row; these rows carry the popup-menu button that opens the item menu of their type. Every
 * other type (pictures, folders, artists...) gets the plain thumbnail holder with a name.
 */
class ViewHolderFactory {

    fun create(context: Context, listener: ItemActionHandler, type: Type): ItemViewHolder {
        return when (type) {
            Type.TYPE_AD -> VideoAdHolder(context).also { it.actionListener = listener }
            Type.GALLERY_VIDEO, Type.GALLERY_VIDEO_IN_BUCKET -> {
                VideoAdHolder(inflate(context, R.layout.picker_item_video), 0).also {
                    it.actionListener = listener
                    it.mediaView = it.rootView.findViewById<ImageView>(R.id.item_view)
                    it.label = it.rootView.findViewById<TextView>(R.id.tile_duration)
                    withMenu(it, listener)
                }
            }
            Type.GALLERY_AUDIO_SONG, Type.GALLERY_AUDIO_ALBUM, Type.GALLERY_AUDIO_ALBUM_SONGS,
            Type.GALLERY_AUDIO_ARTIST_SONGS, Type.GALLERY_AUDIO_GENRE_SONGS, Type.GALLERY_AUDIO_PLAYLIST_SONGS -> {
                val layout = if (type == Type.GALLERY_AUDIO_ALBUM) R.layout.picker_item_album else R.layout.picker_item_song
                MediaViewHolder(inflate(context, layout), 0).also {
                    it.nameView = it.rootView.findViewById(R.id.text)
                    it.thumbnailView = it.rootView.findViewById(R.id.thumbnail)
                    it.actionListener = listener
                    it.type = type
                    withMenu(it, listener)
                }
            }
            else -> MediaViewHolder(context, listener, type)
        }
    }

    private fun inflate(context: Context, layout: Int): View =
        LayoutInflater.from(context).inflate(layout, null, false)

    /** The row's popup_menu button shows the menu of the item the row is bound to (its tag). */
    private fun withMenu(holder: GalleryItemViewHolder, listener: ItemActionHandler) {
        holder.rootView.findViewById<View>(R.id.popup_menu).setOnClickListener { view ->
            listener.showMenu(holder.rootView.tag as Item?, view, holder.itemType)
        }
    }
}
