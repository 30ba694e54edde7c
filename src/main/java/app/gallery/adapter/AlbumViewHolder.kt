package app.gallery.adapter

import android.view.View
import com.app.core.model.Type

/**
 * A row of a music group (album, artist, genre or playlist); its menu button shows the item menu
 * of the group's type.
 */
abstract class AlbumViewHolder(view: View) : ItemViewHolder(view) {
    lateinit var itemType: Type
}
