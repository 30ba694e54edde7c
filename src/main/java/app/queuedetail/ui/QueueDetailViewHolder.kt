/*
 * Holds the views of one queue tile and the fragment that handles its clicks. Each view is looked
 * up once, when the holder is built.
 */
package app.queuedetail.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.queuedetail.QueueDetailPageFragment
import com.google.android.material.card.MaterialCardView

class QueueDetailViewHolder(view: View, listener: QueueDetailPageFragment) : RecyclerView.ViewHolder(view) {
    /**
     * ItemClickListener compares against this fragment's player index and calls it to select the
     * tapped item.
     */
    val fragment: QueueDetailPageFragment

    val thumbnail: ImageView

    /**
     * Nullable so a missing constraint_layout does not fail here; the binding code applies !! to
     * it.
     */
    val container: ConstraintLayout?

    val card: MaterialCardView

    init {
        this.fragment = listener
        val thumbnailView: ImageView = view.findViewById(R.id.tile_image)
        this.thumbnail = thumbnailView
        // Looked up but not kept
        val labelView: ImageView = view.findViewById(R.id.tile_label)
        // The duration view is likewise looked up without being stored.
        val durationView: TextView = view.findViewById(R.id.tile_duration)
        this.container = view.findViewById(R.id.constraint_layout)
        val cardView: MaterialCardView = view.findViewById(R.id.card_view)
        this.card = cardView
    }
}
