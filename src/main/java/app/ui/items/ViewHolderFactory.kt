package app.ui.items

import android.content.Context
import app.actionmode.ItemActionHandler
import app.gallery.adapter.ItemViewHolder
import app.gallery.ui.MediaViewHolder
import app.gallery.ui.VideoAdHolder
import com.app.core.model.Type

/**
 * Builds the grid row holder of a view type: ad slots get the native ad holder, every other type
 * (pictures, videos, songs, folders) the thumbnail holder with a name.
 */
class ViewHolderFactory {

    fun create(context: Context, listener: ItemActionHandler, type: Type): ItemViewHolder {
        return when (type) {
            Type.TYPE_AD -> VideoAdHolder(context).also { it.actionListener = listener }
            else -> MediaViewHolder(context, listener, type)
        }
    }
}
