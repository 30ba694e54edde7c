package app.ui.items

import android.content.Context
import app.actionmode.ItemActionHandler
import app.gallery.adapter.ItemViewHolder
import app.gallery.ui.MediaViewHolder
import app.gallery.ui.VideoAdHolder
import com.app.core.model.Type

/**
 * Builds the grid row holder of a view type: video rows and ad slots get the video holder, every
 * other type the picture holder with a name.
 */
class ViewHolderFactory {

    fun create(context: Context, listener: ItemActionHandler, type: Type): ItemViewHolder {
        return when (type) {
            Type.GALLERY_VIDEO, Type.GALLERY_VIDEO_IN_BUCKET, Type.TYPE_AD ->
                VideoAdHolder(context).also { it.actionListener = listener }
            else -> MediaViewHolder(context, listener, type)
        }
    }
}
