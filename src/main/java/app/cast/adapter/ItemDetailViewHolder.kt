package app.cast.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.queuedetail.ui.QueueItemAdapter
import com.app.R
import com.google.android.material.card.MaterialCardView

/**
 * A row of the cast queue list (item_detail_view): the item's picture, name and description in a
 * card; [adapter] is the list it belongs to.
 */
class ItemDetailViewHolder(val adapter: QueueItemAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val cardView: MaterialCardView = view.findViewById(R.id.card_view)
    val imageView: ImageView = view.findViewById(R.id.tile_image)
    val nameView: TextView = view.findViewById(R.id.title)
    val descriptionView: TextView = view.findViewById(R.id.description)
}
