/*
 * Shows an item's name and thumbnail in a picker row, and kind chooses how the thumbnail is
 * loaded. Kind 0 parses the stored path as a URI. Kind 1 passes the path as a file path. Any other
 * kind first fills in a blank path through a lookup, then loads it as a path. The secondary
 * constructor is the only code here that wires up the views, the listener and the type, so holders
 * built through the primary constructor need those set some other way before bind.
 */
package app.gallery.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.actionmode.ItemActionHandler
import app.analytics.ImageLoader
import app.gallery.adapter.GalleryItemViewHolder
import com.app.core.model.Item
import com.app.core.model.Type
import com.bumptech.glide.d_2

class MediaViewHolder(view: View, val kind: Int) : GalleryItemViewHolder(view) {

    lateinit var type: Type
    lateinit var nameView: TextView
    lateinit var thumbnailView: ImageView

    /**
     * Inflates the picker image layout with no parent and fixes kind at 0, so holders built this
     * way always take the URI branch.
     */
    constructor(context: Context, actionListener: ItemActionHandler, type: Type) : this(
        LayoutInflater.from(context).inflate(R.layout.picker_item_image, null, false), 0
    ) {
        nameView = rootView.findViewById(R.id.text)
        thumbnailView = rootView.findViewById(R.id.thumbnail)
        this.actionListener = actionListener
        this.type = type
    }

    override fun bind(item: Item?, position: Int, payloads: List<Any>?) {
        when (kind) {
            0 -> {
                super.bind(item, position, payloads)
                nameView.text = item?.name
                ImageLoader.loadUri(
                    rootView.context,
                    Uri.parse(item?.primaryThumbnailImagePath!!),
                    thumbnailView
                )
            }
            1 -> {
                super.bind(item, position, payloads)
                nameView.text = item!!.name
                ImageLoader.loadPath(
                    rootView.context,
                    item.primaryThumbnailImagePath!!,
                    thumbnailView
                )
            }
            else -> {
                super.bind(item, position, payloads)
                nameView.text = item?.name
                // A blank thumbnail path is resolved through the content resolver first.
                if (item?.primaryThumbnailImagePath!!.isBlank()) {
                    // The path found by the lookup is written back into the item, so later binds
                    // of the same item reuse it.
                    item.primaryThumbnailImagePath = d_2.B(
                        rootView.context.contentResolver,
                        item.id
                    )
                }
                // The lookup can still return a blank path, and in that case no load is started.
                if (!item.primaryThumbnailImagePath!!.isBlank()) {
                    ImageLoader.loadPath(rootView.context, item.primaryThumbnailImagePath!!, thumbnailView)
                }
            }
        }
    }

   override fun getItemType() = type
}
