/*
 * Loads an item's thumbnail into an image view for gallery image rows. The thumbnail is drawn at
 * half opacity while selection mode is on and the selection callback reports the item as selected.
 */
package app.gallery.ui

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.analytics.ImageLoader
import app.gallery.adapter.GalleryItemViewHolder
import app.label.LabelSelectionCallback
import com.app.core.model.Item
import com.app.core.model.Type

class GalleryImageHolder(
    view: View) : GalleryItemViewHolder(view) {
    /**
     * This is lateinit and is not assigned in this class, so it must be set before the first bind.
     */
    lateinit var thumbnailView: ImageView

    override fun bind(item: Item?, position: Int, payloads: List<Any>?) {
        super.bind(item, position, payloads)
        // While selection mode is on, actionListener must be a LabelSelectionCallback, or this
        // cast throws.
        val isSelected =
            selectionMode && (actionListener as LabelSelectionCallback).isSelected(item!!)
        thumbnailView.alpha = if (isSelected) .5f else 1f
        ImageLoader.loadUri(
            rootView.context,
            Uri.parse(item?.primaryThumbnailImagePath ?: ""),
            thumbnailView
        )
    }

    override fun getItemType() = Type.GALLERY_IMAGE
}
