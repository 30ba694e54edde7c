/*
 * Binds paged Item rows into the gallery item layout for a VideoFragment and wires each row's
 * click, checkbox click and long click back to that fragment. Rows are compared with
 * Item.DIFF_CALLBACK, every row uses a Pager holder, and each item is stored in view tags so the
 * listeners can read it back when a click happens.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.ItemPagedAdapter
import com.app.R
import com.app.core.model.Item
import com.app.gallery.VideoFragment
import app.gallery.adapter.ItemLongClickListener
import com.bumptech.glide.Glide

class FeedAdapter(private val feedListener: VideoFragment) :
    ItemPagedAdapter(Item.DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns a Pager for every view type.
        val myViewHolder = holder as Pager
        val item = getItem(position) as Item
        val feedListener = feedListener
        with(myViewHolder) {
            Glide.with(itemView)
                .asDrawable()
                .load(item.getPrimaryThumbnailImagePath())
                .into(thumbnail)
            // The badge shows for any item type other than 0.
            if (item.type != 0) {
                typeBadge.visibility = View.VISIBLE
            } else {
                typeBadge.visibility = View.GONE
            }
            // FeedItemClickListener reads v.tag as Item, so both the row and the checkbox need the
            // tag set.
            itemView.tag = item
            itemView.setOnClickListener(
                FeedItemClickListener(
                    feedListener, item, defaultViewType
                )
            )
            checkBox.visibility = View.GONE
            checkBox.tag = item
            // Mode 1 differs from defaultViewType, which makes FeedItemClickListener take its
            // checkbox path.
            checkBox.setOnClickListener(
                FeedItemClickListener(
                    feedListener, item, 1
                )
            )
            itemView.setOnLongClickListener(
                ItemLongClickListener(
                    feedListener, item, 1
                )
            )

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gallery_item_view, parent, false)
        return Pager(view)
    }
    companion object {
        private val animationViewTypes = ArrayList<Int>()
        /**
         * Mode value that FeedItemClickListener treats as a plain row click.
         */
        const val defaultViewType = 0
    }
}
